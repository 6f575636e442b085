/*
 * Binds the item_home_section_content_banner layout, whose root view is a
 * ContentBannerWidgetLayout exposed both as the root and as contentBannerWidget. Inflation goes
 * through either inflate overload into bind. bind performs only a null check and a cast, so there
 * are no child views to look up.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cymerio.android.R;
import com.cymerio.android.ui.home.section.widgets.contentbanner.ContentBannerWidgetLayout;

public final class ItemHomeSectionContentBannerBinding implements ViewBinding {
  @NonNull
  private final ContentBannerWidgetLayout rootView;

  @NonNull
  public final ContentBannerWidgetLayout contentBannerWidget;

  private ItemHomeSectionContentBannerBinding(@NonNull ContentBannerWidgetLayout rootView,
      @NonNull ContentBannerWidgetLayout contentBannerWidget) {
    this.rootView = rootView;
    this.contentBannerWidget = contentBannerWidget;
  }

  @Override
  @NonNull
  public ContentBannerWidgetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSectionContentBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSectionContentBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root. addView below
    // attaches it and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_home_section_content_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSectionContentBannerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type makes this cast throw ClassCastException.
    ContentBannerWidgetLayout contentBannerWidget = (ContentBannerWidgetLayout) rootView;

    return new ItemHomeSectionContentBannerBinding((ContentBannerWidgetLayout) rootView,
        contentBannerWidget);
  }
}
