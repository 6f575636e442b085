/*
 * Binds the media gallery layout: a close button, a scrolling pager indicator and a ViewPager2,
 * all under a ConstraintLayout root. Both inflate overloads funnel into bind, which resolves the
 * three children in the order close button, indicator, pager, and throws with the first missing
 * ID. The binding only holds references; nothing in it connects the pager to the indicator.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cymerio.android.R;
import com.cymerio.scrollingpagerindicator.FdScrollingPagerIndicator;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class MediaGalleryFragmentGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton closeFab;

  @NonNull
  public final FdScrollingPagerIndicator mediaGalleryIndicator;

  @NonNull
  public final ViewPager2 mediaGalleryVp;

  private MediaGalleryFragmentGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton closeFab,
      @NonNull FdScrollingPagerIndicator mediaGalleryIndicator, @NonNull ViewPager2 mediaGalleryVp) {
    this.rootView = rootView;
    this.closeFab = closeFab;
    this.mediaGalleryIndicator = mediaGalleryIndicator;
    this.mediaGalleryVp = mediaGalleryVp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaGalleryFragmentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached, with the parent's layout parameters, and is added only when
   * attachToParent is true. That case needs a non-null parent.
   */
  @NonNull
  public static MediaGalleryFragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.media_gallery_fragment_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaGalleryFragmentGalleryBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.closeFab;
      FloatingActionButton closeFab = ViewBindings.findChildViewById(rootView, id);
      if (closeFab == null) {
        break missingId;
      }

      id = R.id.media_gallery_indicator;
      FdScrollingPagerIndicator mediaGalleryIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mediaGalleryIndicator == null) {
        break missingId;
      }

      id = R.id.media_gallery_vp;
      ViewPager2 mediaGalleryVp = ViewBindings.findChildViewById(rootView, id);
      if (mediaGalleryVp == null) {
        break missingId;
      }

      // The root cast runs after all three lookups succeed and throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new MediaGalleryFragmentGalleryBinding((ConstraintLayout) rootView, closeFab,
          mediaGalleryIndicator, mediaGalleryVp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
