/*
 * Wraps the item_home_section_value_proposition layout, whose root is itself a
 * ValuePropositionWidgetLayout. The same object is therefore kept as rootView and as
 * valuePropositionWidget. Both inflate overloads funnel into bind, which checks for null and casts
 * without searching for any child.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cymerio.android.R;
import com.cymerio.android.ui.home.section.widgets.valueproposition.ValuePropositionWidgetLayout;

public final class ItemHomeSectionValuePropositionBinding implements ViewBinding {
  @NonNull
  private final ValuePropositionWidgetLayout rootView;

  @NonNull
  public final ValuePropositionWidgetLayout valuePropositionWidget;

  private ItemHomeSectionValuePropositionBinding(@NonNull ValuePropositionWidgetLayout rootView,
      @NonNull ValuePropositionWidgetLayout valuePropositionWidget) {
    this.rootView = rootView;
    this.valuePropositionWidget = valuePropositionWidget;
  }

  @Override
  @NonNull
  public ValuePropositionWidgetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSectionValuePropositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSectionValuePropositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root itself; parent only supplies layout params here.
    // Attaching is done just below, so attachToParent true with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_home_section_value_proposition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSectionValuePropositionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup by ID happens, so the missing-view error seen in sibling bindings cannot occur. A
    // root of another type fails here with ClassCastException.
    ValuePropositionWidgetLayout valuePropositionWidget = (ValuePropositionWidgetLayout) rootView;

    return new ItemHomeSectionValuePropositionBinding((ValuePropositionWidgetLayout) rootView,
        valuePropositionWidget);
  }
}
