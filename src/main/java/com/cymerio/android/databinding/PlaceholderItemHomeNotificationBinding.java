/*
 * Inflates or wraps the placeholder_item_home_notification layout, exposing its ConstraintLayout
 * root, an ImageView and two TextViews as final fields. Both inflate overloads end in bind, which
 * finds the three children in order. It builds an instance only once all of them are present;
 * otherwise it throws, naming the missing view's resource.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;

public final class PlaceholderItemHomeNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final TextView tvMessageSubtitle;

  @NonNull
  public final TextView tvMessageTitle;

  private PlaceholderItemHomeNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMessage, @NonNull TextView tvMessageSubtitle,
      @NonNull TextView tvMessageTitle) {
    this.rootView = rootView;
    this.ivMessage = ivMessage;
    this.tvMessageSubtitle = tvMessageSubtitle;
    this.tvMessageTitle = tvMessageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that was passed to bind; the view fields are found beneath it.
    return rootView;
  }

  @NonNull
  public static PlaceholderItemHomeNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderItemHomeNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the call returns the inflated root rather than the parent; the parent
    // contributes only layout params.
    View root = inflater.inflate(R.layout.placeholder_item_home_notification, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderItemHomeNotificationBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup. For example, a layout lacking only tvMessageTitle reaches
    // the throw with id equal to R.id.tvMessageTitle.
    missingId: {
      id = R.id.ivMessage;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.tvMessageSubtitle;
      TextView tvMessageSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageSubtitle == null) {
        break missingId;
      }

      id = R.id.tvMessageTitle;
      TextView tvMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTitle == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout, or the cast throws.
      return new PlaceholderItemHomeNotificationBinding((ConstraintLayout) rootView, ivMessage,
          tvMessageSubtitle, tvMessageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
