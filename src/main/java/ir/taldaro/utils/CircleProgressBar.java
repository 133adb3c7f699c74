/*
 * Draws a full light-grey ring with a coloured arc over it, whose sweep is proportional to
 * progress. The setters store the value and invalidate, so onDraw repaints from the stored state.
 */
package ir.taldaro.utils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress view of the timer screens: an arc from the top, clockwise, for progress 0 to
 * 100, over a faint full ring.
 */
public class CircleProgressBar extends View {
    private float progress = 0;
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is 12 dp in pixels: at density 2 the stroke is 24 px.
        float stroke = 12 * getResources().getDisplayMetrics().density;
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(stroke);
        ring.setColor(Color.LTGRAY);
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeWidth(stroke);
        arc.setColor(Color.GREEN);
    }

    public void setColor(int color) {
        arc.setColor(color);
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressWithAnimation(float progress) {
        // ObjectAnimator finds getProgress and setProgress through the name progress, so renaming
        // them breaks the animation; it runs from the current value.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "progress", progress);
        animator.setDuration(500);
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = ring.getStrokeWidth() / 2;
        // The bounds are inset by half the stroke so the line is not clipped at the view edges; a
        // 24 px stroke gives a 12 px inset.
        bounds.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawOval(bounds, ring);
        // -90 degrees is the top, and progress 25 sweeps 90 degrees clockwise.
        canvas.drawArc(bounds, -90, 360 * progress / 100, false, arc);
    }
}
