/*
 * Animator listener that, when an animator ends, clears the stored image view's animation and sets
 * it to GONE, so a button faded to zero alpha also stops taking layout space and touches.
 */
package com.cymerio.android.section.shop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.cymerio.android.controls.FdImageView;

class HideAfterFadeListener extends AnimatorListenerAdapter {
    final ProductDetailsFullScreenFragment fragment;
    final FdImageView view;

    HideAfterFadeListener(ProductDetailsFullScreenFragment fragment, FdImageView view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.clearAnimation();
        view.setVisibility(View.GONE);
    }
}
