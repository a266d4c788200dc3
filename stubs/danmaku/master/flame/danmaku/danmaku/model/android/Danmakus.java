// Stand-in for DanmakuFlameMaster (master.flame.danmaku), which Maven Central does not serve.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.IDanmakus;

public class Danmakus implements IDanmakus {
}
