/*
 * Wraps the item_home_section_text_slider layout, whose root view is itself a
 * TextSliderWidgetLayout. The binding therefore holds that one view twice: as the root returned by
 * getRoot and as the public textSliderWidget field. Both inflate overloads end in bind, which only
 * checks for null and casts.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cymerio.android.R;
import com.cymerio.android.ui.home.section.widgets.textslider.TextSliderWidgetLayout;

public final class ItemHomeSectionTextSliderBinding implements ViewBinding {
  @NonNull
  private final TextSliderWidgetLayout rootView;

  @NonNull
  public final TextSliderWidgetLayout textSliderWidget;

  private ItemHomeSectionTextSliderBinding(@NonNull TextSliderWidgetLayout rootView,
      @NonNull TextSliderWidgetLayout textSliderWidget) {
    this.rootView = rootView;
    this.textSliderWidget = textSliderWidget;
  }

  @Override
  @NonNull
  public TextSliderWidgetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSectionTextSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSectionTextSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, while parent still supplies its
    // layout params. Attaching happens just below, so a null parent with attachToParent true
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_home_section_text_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSectionTextSliderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup, so no missing-ID error can arise here. The cast throws
    // ClassCastException if the layout's root is not a TextSliderWidgetLayout.
    TextSliderWidgetLayout textSliderWidget = (TextSliderWidgetLayout) rootView;

    return new ItemHomeSectionTextSliderBinding((TextSliderWidgetLayout) rootView, textSliderWidget);
  }
}
