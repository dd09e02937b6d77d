/*
 * Draws a centred time string between mirrored volume bars. updateVolume pushes a clamped sample
 * onto the front of volumes and drops the oldest beyond BARS, setText replaces the string, and
 * stopRecord empties both. Each of them calls invalidate, so onDraw repaints from this state.
 */
package com.norvetec.jszgksbd.newmvp.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.norvetec.jszgksbd.R;

import java.util.LinkedList;

/**
 * Recording indicator: the elapsed time in the middle and, on both sides of it, one bar per recent
 * volume sample (0-1), the newest next to the text.
 */
public class LineWaveVoiceView extends View {
    private static final int BARS = 12;
    private final LinkedList<Float> volumes = new LinkedList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";

    public LineWaveVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.blue_90_185_255));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void updateVolume(float volume) {
        // Out-of-range samples are clamped: 1.7 is stored as 1 and -0.2 as 0.
        volumes.addFirst(Math.max(0f, Math.min(1f, volume)));
        if (volumes.size() > BARS) volumes.removeLast();
        invalidate();
    }

    /** Clears the wave and the time for the next recording. */
    public void stopRecord() {
        volumes.clear();
        text = "";
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // The bar spacing is a 48th of the width, so the 12 bars on one side span a quarter of it.
        // At width 480, gap is 10 and each stroke is 5 wide.
        float gap = getWidth() / 4f / BARS, textHalf = paint.measureText(text) / 2 + gap;
        paint.setStrokeWidth(gap / 2);
        // Shifting the baseline by half of ascent plus descent centres the glyphs vertically on
        // cy.
        canvas.drawText(text, cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
        for (int i = 0; i < volumes.size(); i++) {
            // h is half a bar's height. At height 100, a sample of 0.5 gives 24, so the bar runs
            // from cy-24 to cy+24, and a sample of 0 still gives a 2-pixel bar. Bar i sits i gaps
            // beyond the text edge, so index 0, the newest, is nearest the text.
            float h = Math.max(2f, volumes.get(i) * (getHeight() - 4)) / 2, dx = textHalf + i * gap;
            canvas.drawLine(cx - dx, cy - h, cx - dx, cy + h, paint);
            canvas.drawLine(cx + dx, cy - h, cx + dx, cy + h, paint);
        }
    }
}
