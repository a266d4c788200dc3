// Stand-in for DanmakuFlameMaster (master.flame.danmaku), which Maven Central does not serve.
// Keeps what is added and draws its text: scrolling ones cross right to left, fixed-top ones
// stay centred, each for the scroll duration after its time.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {
    private static final long DURATION = 4000;

    private final List<BaseDanmaku> danmakus = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DrawHandler.Callback callback;
    private DanmakuContext context = DanmakuContext.create();
    private long startTime = -1;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /**
     * Ignores the parser and calls prepared() at once on the calling thread. The library parses
     * and prepares on its own handler thread before calling back.
     */
    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        this.context = context;
        if (callback != null) {
            callback.prepared();
        }
    }

    public void start() {
        startTime = SystemClock.uptimeMillis();
        invalidate();
    }

    /**
     * Does nothing, while the library's view switches its drawing cache.
     */
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    public void hide() {
        setVisibility(INVISIBLE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * Milliseconds since start(), 0 before it.
     */
    public long getCurrentTime() {
        return startTime < 0 ? 0 : SystemClock.uptimeMillis() - startTime;
    }

    public void addDanmaku(BaseDanmaku danmaku) {
        danmakus.add(danmaku);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (startTime < 0) {
            return;
        }
        long now = getCurrentTime();
        long duration = (long) (DURATION / context.scrollSpeedFactor);
        boolean running = false;
        for (int i = 0; i < danmakus.size(); i++) {
            BaseDanmaku danmaku = danmakus.get(i);
            long elapsed = now - danmaku.getTime();
            if (elapsed > duration) {
                continue;
            }
            running = true;
            if (elapsed < 0) {
                continue;
            }
            paint.setTextSize(danmaku.textSize * context.scaleTextSize);
            paint.setColor(danmaku.textColor);
            String text = String.valueOf(danmaku.text);
            float width = paint.measureText(text);
            float x = (getWidth() - width) / 2;
            if (danmaku.getType() == BaseDanmaku.TYPE_SCROLL_RL) {
                x = getWidth() - (getWidth() + width) * elapsed / duration;
            }
            float y = (i % lines(danmaku.getType()) + 1) * paint.getFontSpacing() + danmaku.padding;
            canvas.drawText(text, x, y, paint);
        }
        if (running) {
            postInvalidateOnAnimation();
        }
    }

    private int lines(int type) {
        Integer max = context.maximumLines == null ? null : context.maximumLines.get(type);
        if (max != null) {
            return max;
        }
        return Math.max(1, (int) (getHeight() / paint.getFontSpacing()));
    }
}
