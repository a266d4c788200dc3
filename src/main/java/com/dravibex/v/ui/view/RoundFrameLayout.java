/*
 * Clips this FrameLayout's children to a rounded rectangle with a 10 dp corner radius, converted
 * to pixels once at construction. onLayout stores the view's current width and height.
 * dispatchDraw then rebuilds the outline from those stored values on every draw before the
 * children paint, so the clip follows the latest layout size.
 */
package com.dravibex.v.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravibex.v.ui.utils.ImageUtil;

public class RoundFrameLayout extends FrameLayout {
    private int defaultRadius = 10;
    private int radius;
    private float width;
    private float height;

    public RoundFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public RoundFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // defaultRadius is read only here, so the pixel radius stays fixed for the life of the
        // view.
        radius = ImageUtil.dp2px(getContext(), defaultRadius);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));//抗锯齿+去锯齿

        // The path runs clockwise. Each straight edge stops one radius short of a corner, and
        // quadTo uses the corner point as its control point. For example, with width 200 and
        // radius 30, the top edge runs from x=30 to x=170 and then curves down to (200, 30).
        Path path = new Path();
        path.moveTo(radius, 0);

        path.lineTo(width - radius, 0);
        path.quadTo(width, 0, width, radius);

        path.lineTo(width, height - radius);
        path.quadTo(width, height, width - radius, height);

        path.lineTo(radius, height);
        path.quadTo(0, height, 0, height - radius);

        path.lineTo(0, radius);
        path.quadTo(0, 0, radius, 0);
        // The clip has to be set before super.dispatchDraw, so that every child is drawn inside
        // the rounded outline.
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = right - left;
        height = bottom - top;
    }
}
