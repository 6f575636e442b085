package com.cymerio.android.controls.navview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

/**
 * Material's hide-on-scroll behaviour for the bottom navigation that also reports the bar's
 * position (its Y in the coordinator) on every step of its slide, so content can follow it.
 */
public class FdHideBottomViewOnScrollBehavior extends HideBottomViewOnScrollBehavior<View> {

    @Nullable
    private FdHideBottomViewOnScrollBehaviorListener listener;

    public FdHideBottomViewOnScrollBehavior() {
        super();
    }

    public FdHideBottomViewOnScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFdHideBottomViewOnScrollBehaviorListener(@Nullable FdHideBottomViewOnScrollBehaviorListener listener) {
        this.listener = listener;
    }

    @Override
    public void slideUp(@NonNull View child, boolean animate) {
        super.slideUp(child, animate);
        followSlide(child, animate);
    }

    @Override
    public void slideDown(@NonNull View child, boolean animate) {
        super.slideDown(child, animate);
        followSlide(child, animate);
    }

    /**
     * Stops any slide and puts the bar back at its resting place.
     */
    public void cancelAllAnimationsAndResetPosition(@NonNull View child) {
        child.animate().cancel();
        child.clearAnimation();
        super.slideUp(child, false);
        child.setTranslationY(0);
        notifyPosition(child);
    }

    private void followSlide(View child, boolean animate) {
        if (animate) {
            child.animate().setUpdateListener(animation -> notifyPosition(child));
        } else {
            notifyPosition(child);
        }
    }

    private void notifyPosition(View child) {
        if (listener != null) {
            listener.onBottomNavigationViewAnimationUpdate((int) child.getY());
        }
    }
}
