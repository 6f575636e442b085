/*
 * Animator listener that clears any view animation on the explore button of the given
 * ProductDetailsFragment once the animation ends, reaching the button through the static
 * ProductDetailsFragment.getExploreButton accessor.
 */
package com.cymerio.android.section.shop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ClearAnimationListener extends AnimatorListenerAdapter {
    final ProductDetailsFragment productDetailsFragment;
    ClearAnimationListener(ProductDetailsFragment productDetailsFragment) {
        this.productDetailsFragment = productDetailsFragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        ProductDetailsFragment.getExploreButton(productDetailsFragment).clearAnimation();
    }
}
