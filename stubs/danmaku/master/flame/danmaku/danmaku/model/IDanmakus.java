// Stand-in for DanmakuFlameMaster (master.flame.danmaku), which Maven Central does not serve.
package master.flame.danmaku.danmaku.model;

public interface IDanmakus {
}
