/*
 * Draws two rounded rectangles over the full view height: the gray_e track across the whole width,
 * then an updateblue fill whose width is progress percent of it; setProgress stores the value and
 * asks for a redraw.
 */
package com.dravibex.v.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dravibex.v.R;

/**
 * Horizontal progress bar for the forced update: a grey track filled from the left by progress
 * (0-100).
 */
public class ProgressBarView extends View {
    private int progress;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rectF = new RectF();

    public ProgressBarView(Context context) {
        super(context);
    }

    public ProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the height as the corner radius gives round ends.
        float radius = getHeight() / 2f;
        rectF.set(0, 0, getWidth(), getHeight());
        paint.setColor(ContextCompat.getColor(getContext(), R.color.gray_e));
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // rectF is reused and only its right edge moves; a width of 300 and progress 40 give 120.
        rectF.right = getWidth() * progress / 100f;
        paint.setColor(ContextCompat.getColor(getContext(), R.color.updateblue));
        canvas.drawRoundRect(rectF, radius, radius, paint);
    }
}
