/*
 * Binds the item_home_section_feedback layout, whose root is a FeedbackWidgetLayout held twice, as
 * rootView and as feedbackWidget. Both inflate overloads produce the view and then call bind,
 * which rejects a null view and casts any other.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cymerio.android.R;
import com.cymerio.android.ui.home.section.widgets.feedback.FeedbackWidgetLayout;

public final class ItemHomeSectionFeedbackBinding implements ViewBinding {
  @NonNull
  private final FeedbackWidgetLayout rootView;

  @NonNull
  public final FeedbackWidgetLayout feedbackWidget;

  private ItemHomeSectionFeedbackBinding(@NonNull FeedbackWidgetLayout rootView,
      @NonNull FeedbackWidgetLayout feedbackWidget) {
    this.rootView = rootView;
    this.feedbackWidget = feedbackWidget;
  }

  @Override
  @NonNull
  public FeedbackWidgetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSectionFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSectionFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens in addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_home_section_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSectionFeedbackBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child search is done because the widget is the root itself. A different root type throws
    // ClassCastException.
    FeedbackWidgetLayout feedbackWidget = (FeedbackWidgetLayout) rootView;

    return new ItemHomeSectionFeedbackBinding((FeedbackWidgetLayout) rootView, feedbackWidget);
  }
}
