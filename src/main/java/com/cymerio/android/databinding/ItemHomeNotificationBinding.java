/*
 * Binds the item_home_notification layout: a MaterialCardView root holding an unread badge image,
 * a message image and three text views for the date, subtitle and title. Both inflate overloads
 * inflate the layout and pass the root to bind. bind looks up each child by ID and builds the
 * binding with final fields, and getRoot returns the card. A missing child makes bind throw rather
 * than return a partial binding.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;
import com.google.android.material.card.MaterialCardView;

public final class ItemHomeNotificationBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView icUnreadBadge;

  @NonNull
  public final FdImageView ivMessage;

  @NonNull
  public final FdTextView tvMessageDate;

  @NonNull
  public final FdTextView tvMessageSubtitle;

  @NonNull
  public final FdTextView tvMessageTitle;

  private ItemHomeNotificationBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView icUnreadBadge, @NonNull FdImageView ivMessage,
      @NonNull FdTextView tvMessageDate, @NonNull FdTextView tvMessageSubtitle,
      @NonNull FdTextView tvMessageTitle) {
    this.rootView = rootView;
    this.icUnreadBadge = icUnreadBadge;
    this.ivMessage = ivMessage;
    this.tvMessageDate = tvMessageDate;
    this.tvMessageSubtitle = tvMessageSubtitle;
    this.tvMessageTitle = tvMessageTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the new root. With attachToParent true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_home_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeNotificationBinding bind(@NonNull View rootView) {
    // id holds the ID of the lookup in progress. After any break out of the labeled block, the
    // message below can then name the exact view that was missing.
    int id;
    missingId: {
      id = R.id.ic_unread_badge;
      ImageView icUnreadBadge = ViewBindings.findChildViewById(rootView, id);
      if (icUnreadBadge == null) {
        break missingId;
      }

      id = R.id.iv_message;
      FdImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.tv_message_date;
      FdTextView tvMessageDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageDate == null) {
        break missingId;
      }

      id = R.id.tv_message_subtitle;
      FdTextView tvMessageSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_message_title;
      FdTextView tvMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast throws ClassCastException if the
      // root is not a MaterialCardView.
      return new ItemHomeNotificationBinding((MaterialCardView) rootView, icUnreadBadge, ivMessage,
          tvMessageDate, tvMessageSubtitle, tvMessageTitle);
    }
    // Converts the numeric ID to its resource name and reports it in a NullPointerException. For
    // example, a missing title gives a name ending in tv_message_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
