/*
 * Wraps the item_return_reason layout: an arrow FdImageView, title and subtitle FdTextViews, and
 * the ConstraintLayout root, exposed under two names. inflate loads the layout and defers to bind,
 * and bind checks the children in the order arrow, subtitle, title, stopping at the first one it
 * cannot find.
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

import com.cymerio.android.R;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;

public final class ItemReturnReasonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FdImageView reasonArrowIv;

  /**
   * Holds the same object as rootView; bind takes it from the root itself rather than from an id
   * lookup, so it never fails the missing-view check.
   */
  @NonNull
  public final ConstraintLayout reasonItemLayout;

  @NonNull
  public final FdTextView reasonSubtitleTv;

  @NonNull
  public final FdTextView reasonTitleTv;

  private ItemReturnReasonBinding(@NonNull ConstraintLayout rootView,
      @NonNull FdImageView reasonArrowIv, @NonNull ConstraintLayout reasonItemLayout,
      @NonNull FdTextView reasonSubtitleTv, @NonNull FdTextView reasonTitleTv) {
    this.rootView = rootView;
    this.reasonArrowIv = reasonArrowIv;
    this.reasonItemLayout = reasonItemLayout;
    this.reasonSubtitleTv = reasonSubtitleTv;
    this.reasonTitleTv = reasonTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReturnReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReturnReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false even when attaching, so the parent only
    // serves to build layout params; the addView below then attaches it when asked.
    View root = inflater.inflate(R.layout.item_return_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReturnReasonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.reasonArrowIv;
      FdImageView reasonArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (reasonArrowIv == null) {
        break missingId;
      }

      // Cast here, between lookups; a root that is not a ConstraintLayout throws
      // ClassCastException before the subtitle or title is looked up.
      ConstraintLayout reasonItemLayout = (ConstraintLayout) rootView;

      id = R.id.reasonSubtitleTv;
      FdTextView reasonSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (reasonSubtitleTv == null) {
        break missingId;
      }

      id = R.id.reasonTitleTv;
      FdTextView reasonTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (reasonTitleTv == null) {
        break missingId;
      }

      return new ItemReturnReasonBinding((ConstraintLayout) rootView, reasonArrowIv,
          reasonItemLayout, reasonSubtitleTv, reasonTitleTv);
    }
    // Reached only through a break, so id holds whichever of the three ids was missing, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
