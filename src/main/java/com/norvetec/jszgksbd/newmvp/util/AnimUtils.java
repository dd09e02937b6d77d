/*
 * Provides two static view animations. animateFade runs an AlphaAnimation between 0 and 1, and
 * animateSlide animates the view's layout height through createHeightAnimator. Each reports its
 * end to a single static listener, one for fades and one for slides, which applies to every later
 * call until it is replaced. These statics are shared by all callers, so a listener set for one
 * view also fires for others.
 */
package com.norvetec.jszgksbd.newmvp.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

/**
 * 通用动画工具
 */
public class AnimUtils { // 动画工具类 // 显示与隐藏，淡入与淡出 // 显示与隐藏，底高度与设置高度

    public static void animateFade(final View view, final AnimationState state, long duration) {
        // fromAlpha代表透明度的起始值, 0代表完成透明。toAtop代表透明度的终点. 1代表不透明
        float fromAlpha = 0, toAtop = 0;
        // A null state matches neither branch, so the fade goes from 0 to 0 and the view ends up
        // GONE.
        if (state == AnimationState.STATE_SHOW) {
            // 显示alpha从0到1
            fromAlpha = 0;
            toAtop = 1;
            view.setVisibility(View.VISIBLE);
        } else if (state == AnimationState.STATE_HIDE) {
            // 透明度从1到0， 消失。fromAlpha代表透明度的起始值, 0代表完成透明。toAtop代表透明度的终点. 1代表不透明
            fromAlpha = 1;
            toAtop = 0;
            view.setVisibility(View.INVISIBLE);
        }

        AlphaAnimation fade = new AlphaAnimation(fromAlpha, toAtop);
        fade.setDuration(duration);
        final float finalToAtop = toAtop; // 出现在内部类中的变量，都需要声明成final类型
        fade.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Any fade that ends at alpha 0, including every hide, removes the view from
                // layout with GONE.
                if (finalToAtop == 0) {
                    view.setVisibility(View.GONE);
                }

                if (fadeEndListener != null) {
                    fadeEndListener.onAnimationEnd();
                }

                // Clearing the animation here keeps the finished AlphaAnimation from staying
                // attached to the view.
                view.clearAnimation();

            }
        });
        view.setAnimation(fade);
        fade.start();
    }

    public static void setFadeEndListener(AnimationEndListener fadeEndListener) {
        AnimUtils.fadeEndListener = fadeEndListener;
    }

    public static void animateSlide(final View view, int temp, AnimationState state) {
        // 当view的高度为0，可用于提供抽屉效果；
        int start = 0, end = 0;
        // Example: animateSlide(v, 200, STATE_SHOW) grows the height from 0 to 200. STATE_HIDE
        // shrinks it from the current height to 0 but leaves the view VISIBLE at zero height. A
        // null state runs from 0 to 0.
        if (state == AnimationState.STATE_SHOW) {
            // 显示，高度从0到temp
            start = 0;
            end = temp;
            view.setVisibility(View.VISIBLE);
        } else if (state == AnimationState.STATE_HIDE) {
            // 隐藏，高度从当前高度到0
            start = view.getHeight();
            end = 0;
        }

        ValueAnimator valueAnimator = createHeightAnimator(view, start, end);
        valueAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                if (slideEndListener != null) {
                    slideEndListener.onAnimationEnd();
                }

                animation.cancel(); // 释放资源
                view.clearAnimation();
            }

        });
        valueAnimator.start();
    }

    private static ValueAnimator createHeightAnimator(final View view, int start, int end) {
        // No duration is set, so the ValueAnimator default applies. The view must already have
        // LayoutParams, because each frame writes params.height and calls requestLayout to apply
        // it.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.setInterpolator(new LinearInterpolator());

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int curValue = (int) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = curValue;
                view.requestLayout();
            }
        });
        return valueAnimator;
    }

    public static void setSlideEndListener(AnimationEndListener slideEndListener) {
        AnimUtils.slideEndListener = slideEndListener;
    }

    private static AnimationEndListener fadeEndListener;
    private static AnimationEndListener slideEndListener;

    public interface AnimationEndListener {
        public void onAnimationEnd();
    }

    public enum AnimationState {
        STATE_SHOW, STATE_HIDE
    }
}
