/*
 * Animator listener that clears the stored image view's animation when an animator ends; the
 * fragment uses it after fading the explore button back in, so the view stays visible.
 */
package com.cymerio.android.section.shop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.cymerio.android.controls.FdImageView;

class ClearAnimationEndListener extends AnimatorListenerAdapter {
    final ProductDetailsFullScreenFragment fragment;
    final FdImageView view;

    ClearAnimationEndListener(ProductDetailsFullScreenFragment fragment, FdImageView view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.clearAnimation();
    }
}
