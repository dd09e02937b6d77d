/*
 * Animates a view's layout height over 300 ms. Expanding makes the view visible and grows it from
 * 0 to targetHeight. Collapsing shrinks it from its current height to 0 and sets it to GONE at the
 * end. The constructor fixes the start height and attaches the animation to the view, and
 * applyTransformation rewrites the height on each frame. An optional end listener runs after the
 * visibility change.
 */
package com.norvetec.jszgksbd.newmvp.ui.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 展开收缩动画
 */
public class ExpandCollapseAnimation extends Animation {

    private final View target;
    private final int endHeight;
    private final int startHeight;
    private final int heightDelta;
    /**
     * Called when this instance ends.
     */
    private AnimationEndListener endListener;

    public ExpandCollapseAnimation(final View target, int targetHeight, final boolean expand) {
        this.setDuration(300);
        target.setAnimation(this);
        endHeight = expand ? targetHeight : 0;
        if (expand) {
            target.setVisibility(View.VISIBLE);
            startHeight = 0;
        } else {
            startHeight = target.getHeight();
        }
        heightDelta = endHeight - startHeight;
        this.target = target;
        // The start height is written at once, so an expanding view begins at 0 rather than at its
        // laid-out height.
        target.getLayoutParams().height = startHeight;
        target.requestLayout();

        this.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!expand)
                    target.setVisibility(View.GONE);
                if (endListener != null)
                    endListener.onFinished(animation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        });
    }

    public void setEndListener(AnimationEndListener listener) {
        endListener = listener;
    }

    public interface AnimationEndListener {
        void onFinished(Animation animation);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // Collapsing from 240 at time 0.5 gives 240 + (int)(-120) = 120. The final branch writes
        // the exact end height so int truncation can't leave a pixel off: expanding to 201 gives
        // 200 at 0.999, then exactly 201.
        if (interpolatedTime < 1.0f) {
            target.getLayoutParams().height = startHeight
                    + (int) (heightDelta * interpolatedTime);
            target.requestLayout();
        } else {
            target.getLayoutParams().height = startHeight + heightDelta;
            target.requestLayout();
        }
    }
}
