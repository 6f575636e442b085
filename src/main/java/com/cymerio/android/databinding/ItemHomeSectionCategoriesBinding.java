/*
 * Binds the item_home_section_categories layout, whose root is a CategoriesWidgetLayout, so
 * rootView and categoriesWidget refer to the same view. Both inflate overloads inflate the layout
 * and hand the root to bind. bind null-checks and casts it without any child lookup.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cymerio.android.R;
import com.cymerio.android.ui.home.section.widgets.categories.CategoriesWidgetLayout;

public final class ItemHomeSectionCategoriesBinding implements ViewBinding {
  @NonNull
  private final CategoriesWidgetLayout rootView;

  @NonNull
  public final CategoriesWidgetLayout categoriesWidget;

  private ItemHomeSectionCategoriesBinding(@NonNull CategoriesWidgetLayout rootView,
      @NonNull CategoriesWidgetLayout categoriesWidget) {
    this.rootView = rootView;
    this.categoriesWidget = categoriesWidget;
  }

  @Override
  @NonNull
  public CategoriesWidgetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSectionCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSectionCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The new view is attached only through addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_section_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSectionCategoriesBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a CategoriesWidgetLayout. The same reference
    // then fills both fields.
    CategoriesWidgetLayout categoriesWidget = (CategoriesWidgetLayout) rootView;

    return new ItemHomeSectionCategoriesBinding((CategoriesWidgetLayout) rootView,
        categoriesWidget);
  }
}
