/*
 * Inflates the feedback widget layout and holds typed references to its views: a ConstraintLayout
 * root with a close image, thumbs-down and thumbs-up images, and a subtitle text view. Both
 * inflate overloads end in bind, which looks up each child by ID once. If any child is absent,
 * bind throws, so every public field is set and non-null once a binding exists. Callers use
 * getRoot to add or show the widget and the fields to fill it.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class ViewWidgetFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivThumbDown;

  @NonNull
  public final AppCompatImageView ivThumbUp;

  @NonNull
  public final FdTextView tvFeedbackSubtitle;

  private ViewWidgetFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivThumbDown,
      @NonNull AppCompatImageView ivThumbUp, @NonNull FdTextView tvFeedbackSubtitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivThumbDown = ivThumbDown;
    this.ivThumbUp = ivThumbUp;
    this.tvFeedbackSubtitle = tvFeedbackSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWidgetFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always switched off here, even when a parent is given, so the parent only
    // supplies layout parameters. With attaching on, inflate would return the parent instead of
    // the new root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.view_widget_feedback, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, and a null result breaks out of this block. After the
    // block, id therefore names the first missing view. For example, if iv_close and iv_thumb_down
    // are found but iv_thumb_up is not, the exception names iv_thumb_up.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_thumb_down;
      AppCompatImageView ivThumbDown = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbDown == null) {
        break missingId;
      }

      id = R.id.iv_thumb_up;
      AppCompatImageView ivThumbUp = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbUp == null) {
        break missingId;
      }

      id = R.id.tv_feedback_subtitle;
      FdTextView tvFeedbackSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackSubtitle == null) {
        break missingId;
      }

      // The cast assumes bind received this layout's ConstraintLayout root. Any other root type
      // throws ClassCastException.
      return new ViewWidgetFeedbackBinding((ConstraintLayout) rootView, ivClose, ivThumbDown,
          ivThumbUp, tvFeedbackSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
