/*
 * Binds the item_home_section_header layout: a ConstraintLayout root with a nested
 * ConstraintLayout clNotification, three FdImageView children and an FdTextView badge counter.
 * Both inflate overloads inflate the layout and hand it to bind, which finds each of the five
 * children by ID. The binding is built only when every child is found; otherwise bind throws and
 * no binding is returned.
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

public final class ItemHomeSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNotification;

  @NonNull
  public final FdImageView ivLogo;

  @NonNull
  public final FdImageView ivNotification;

  @NonNull
  public final FdImageView ivTextLogo;

  @NonNull
  public final FdTextView tvNotificationBadgeCounter;

  private ItemHomeSectionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNotification, @NonNull FdImageView ivLogo,
      @NonNull FdImageView ivNotification, @NonNull FdImageView ivTextLogo,
      @NonNull FdTextView tvNotificationBadgeCounter) {
    this.rootView = rootView;
    this.clNotification = clNotification;
    this.ivLogo = ivLogo;
    this.ivNotification = ivNotification;
    this.ivTextLogo = ivTextLogo;
    this.tvNotificationBadgeCounter = tvNotificationBadgeCounter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root. attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_home_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSectionHeaderBinding bind(@NonNull View rootView) {
    // Each step stores its ID in id before the lookup, so a break out of missingId leaves id
    // naming the first child that was not found. Lookups run in a fixed order and stop at the
    // first miss.
    int id;
    missingId: {
      id = R.id.cl_notification;
      ConstraintLayout clNotification = ViewBindings.findChildViewById(rootView, id);
      if (clNotification == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      FdImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_notification;
      FdImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.iv_text_logo;
      FdImageView ivTextLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTextLogo == null) {
        break missingId;
      }

      id = R.id.tv_notification_badge_counter;
      FdTextView tvNotificationBadgeCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationBadgeCounter == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemHomeSectionHeaderBinding((ConstraintLayout) rootView, clNotification, ivLogo,
          ivNotification, ivTextLogo, tvNotificationBadgeCounter);
    }
    // Turns the numeric ID into its resource name for the message. If only the badge counter were
    // missing, the name would end in tv_notification_badge_counter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
