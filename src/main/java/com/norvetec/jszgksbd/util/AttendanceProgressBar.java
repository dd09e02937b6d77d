/*
 * setProgress clamps the value and asks for a redraw; onDraw paints a grey full ring, then over it
 * an arc from the top whose colour marks the pass line: green from 60 up, red below.
 */
package com.norvetec.jszgksbd.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.norvetec.jszgksbd.R;

/**
 * Ring that fills clockwise from the top to the given percentage (0-100).
 */
public class AttendanceProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public AttendanceProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the smaller side; insetting the oval by a whole stroke keeps
        // the half of the stroke that lies outside the oval inside the view.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStrokeWidth(stroke);
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(getResources().getColor(R.color.gray_205));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(getResources().getColor(progress >= 60 ? R.color.green_0_205_155 : R.color.red_255_115_115));
        // -90 degrees is the top, and each percent is 3.6 degrees, so 75 sweeps 270.
        canvas.drawArc(oval, -90, progress * 3.6f, false, paint);
    }
}
