package com.cymerio.android;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets ViewAnimator run its own Android code on the test device. Robolectric's built-in shadow keeps
 * a displayed-child index that doesn't wrap as Android's does when a child is inserted, which leaves
 * the app's LoadingLayout showing nothing.
 */
@Implements(ViewAnimator.class)
public class RealViewAnimator extends ShadowViewGroup {
}
