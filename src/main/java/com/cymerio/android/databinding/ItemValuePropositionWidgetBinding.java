/*
 * Binds the item_value_proposition_widget layout, whose root is a FrameLayout holding an ImageView
 * and title and subtitle FdTextViews. bind checks the image, then the subtitle, then the title,
 * and returns a binding only when all three exist; the inflate overloads load the layout and pass
 * its root to bind.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class ItemValuePropositionWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivItemImage;

  @NonNull
  public final FdTextView tvItemSubtitle;

  @NonNull
  public final FdTextView tvItemTitle;

  private ItemValuePropositionWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivItemImage, @NonNull FdTextView tvItemSubtitle,
      @NonNull FdTextView tvItemTitle) {
    this.rootView = rootView;
    this.ivItemImage = ivItemImage;
    this.tvItemSubtitle = tvItemSubtitle;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Typed as FrameLayout, narrower than the View the ViewBinding interface declares, so callers
    // get the concrete root without casting.
    return rootView;
  }

  @NonNull
  public static ItemValuePropositionWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemValuePropositionWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With the one-argument inflate, parent is null and attachToParent false, so the root is
    // neither attached nor given parent layout params.
    View root = inflater.inflate(R.layout.item_value_proposition_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemValuePropositionWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivItemImage;
      ImageView ivItemImage = ViewBindings.findChildViewById(rootView, id);
      if (ivItemImage == null) {
        break missingId;
      }

      id = R.id.tv_item_subtitle;
      FdTextView tvItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      FdTextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      return new ItemValuePropositionWidgetBinding((FrameLayout) rootView, ivItemImage,
          tvItemSubtitle, tvItemTitle);
    }
    // id here is the last one assigned before the break, e.g. R.id.tv_item_title when only the
    // title is absent, and its resource name completes the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
