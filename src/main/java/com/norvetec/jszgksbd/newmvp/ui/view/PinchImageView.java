/*
 * Keeps the user's pinch and drag in zoom and rebuilds drawn from the fitted placement plus zoom
 * whenever the gesture, the drawable or the size changes. onTouchEvent feeds every event to both
 * detectors. onScale and onScroll update zoom and scale, then applyMatrix sets the result as the
 * image matrix.
 */
package com.norvetec.jszgksbd.newmvp.ui.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Full-screen image preview: the image is fitted to the view, two fingers zoom it (1x to 5x) and
 * one finger drags it; reset() goes back to the fitted view.
 */
public class PinchImageView extends AppCompatImageView {
    /**
     * Zoom and drag relative to the fitted image; the identity matrix means the image is fitted.
     */
    private final Matrix zoom = new Matrix();
    private final Matrix drawn = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector dragDetector;
    /**
     * Total zoom factor held in zoom, kept in step with it and always between 1 and 5.
     */
    private float scale = 1f;

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // The clamp applies to the total, which is then turned back into a step. At scale
                // 4, a gesture factor of 1.5 aims at 6, is clamped to 5, and applies a step of
                // 1.25.
                float target = Math.max(1f, Math.min(5f, scale * d.getScaleFactor()));
                float factor = target / scale;
                scale = target;
                if (scale == 1f) {
                    // Back at 1x, the whole zoom matrix is cleared, including any drag offset, so
                    // the image returns exactly to its fitted place.
                    zoom.reset();
                } else {
                    zoom.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                }
                applyMatrix();
                return true;
            }
        });
        dragDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scale > 1f) {
                    // dx and dy are the distance scrolled since the last event (previous position
                    // minus current), so they are negated to make the image follow the finger.
                    zoom.postTranslate(-dx, -dy);
                    applyMatrix();
                }
                return true;
            }
        });
    }

    public void reset() {
        zoom.reset();
        scale = 1f;
        applyMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        dragDetector.onTouchEvent(event);
        // Returning true claims the down event, so the later move and multi-touch events keep
        // arriving.
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        applyMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyMatrix();
    }

    /** The fitted (centred, FIT_CENTER) placement followed by the user's zoom and drag. */
    private void applyMatrix() {
        Drawable d = getDrawable();
        // drawn is still null while the super constructor sets an android:src image.
        if (d == null || drawn == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        // For a 1080 by 1920 view and a 540 by 540 image, fit is min(2, 3.56) = 2. The image
        // becomes 1080 by 1080, and the offsets 0 and 420 centre it.
        float fit = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
        drawn.setScale(fit, fit);
        drawn.postTranslate((getWidth() - d.getIntrinsicWidth() * fit) / 2, (getHeight() - d.getIntrinsicHeight() * fit) / 2);
        // postConcat applies zoom after the fit, so pinch focus points and drag distances act in
        // view coordinates.
        drawn.postConcat(zoom);
        setImageMatrix(drawn);
    }
}
