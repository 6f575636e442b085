/*
 * Binds the item_home_section_gallery layout, whose root is a GalleryWidgetLayout, so
 * galleryWidget and getRoot return one and the same view. Callers use either inflate overload, and
 * both end in bind. bind throws NullPointerException for a null view and otherwise only casts it.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cymerio.android.R;
import com.cymerio.android.ui.home.section.widgets.gallery.GalleryWidgetLayout;

public final class ItemHomeSectionGalleryBinding implements ViewBinding {
  @NonNull
  private final GalleryWidgetLayout rootView;

  @NonNull
  public final GalleryWidgetLayout galleryWidget;

  private ItemHomeSectionGalleryBinding(@NonNull GalleryWidgetLayout rootView,
      @NonNull GalleryWidgetLayout galleryWidget) {
    this.rootView = rootView;
    this.galleryWidget = galleryWidget;
  }

  @Override
  @NonNull
  public GalleryWidgetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSectionGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSectionGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so inflate returns the layout root itself. The optional addView below
    // does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_section_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSectionGalleryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type fails this cast with ClassCastException.
    GalleryWidgetLayout galleryWidget = (GalleryWidgetLayout) rootView;

    return new ItemHomeSectionGalleryBinding((GalleryWidgetLayout) rootView, galleryWidget);
  }
}
