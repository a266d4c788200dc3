// Stand-in for DanmakuFlameMaster (master.flame.danmaku), which Maven Central does not serve.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.IDanmakus;

public abstract class BaseDanmakuParser {

    protected abstract IDanmakus parse();
}
