/*
 * Animator listener that, when the animation ends, clears any view animation on the fragment's
 * explore button and sets it to GONE. The button is fetched through
 * ProductDetailsFragment.getExploreButton and no longer takes up layout space.
 */
package com.cymerio.android.section.shop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideAnimationListener extends AnimatorListenerAdapter {
    final ProductDetailsFragment productDetailsFragment;
    HideAnimationListener(ProductDetailsFragment productDetailsFragment) {
        this.productDetailsFragment = productDetailsFragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        ProductDetailsFragment.getExploreButton(productDetailsFragment).clearAnimation();
        ProductDetailsFragment.getExploreButton(productDetailsFragment).setVisibility(View.GONE);
    }
}
