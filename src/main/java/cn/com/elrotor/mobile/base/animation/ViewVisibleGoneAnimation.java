/*
 * Expands or collapses a view by animating its layout height over 200 ms. Each animation frame
 * writes the current value into the view's LayoutParams, and a collapse sets the view to GONE when
 * the animation ends.
 */
package cn.com.elrotor.mobile.base.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * 视图展开显示、收起隐藏的高度动画
 */
public class ViewVisibleGoneAnimation {
    private static final long DURATION = 200;

    /**
     * 显示视图，高度从 0 展开到 height
     */
    public static void visible(View view, int height) {
        // The view is made visible first so the growth from height 0 can be seen. Callers must
        // pass the target height, because a prior gone() leaves the params height at 0.
        view.setVisibility(View.VISIBLE);
        animateHeight(view, 0, height, false);
    }

    /**
     * 高度收起到 0 后隐藏视图
     */
    public static void gone(View view) {
        animateHeight(view, view.getHeight(), 0, true);
    }

    private static void animateHeight(View view, int from, int to, boolean goneAtEnd) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to).setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = (int) animation.getAnimatedValue();
            view.setLayoutParams(params);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (goneAtEnd) {
                    view.setVisibility(View.GONE);
                }
            }
        });
        animator.start();
    }
}
