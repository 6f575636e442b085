/*
 * Binds the notification screen layout: accept-all and decline-all buttons, two images, a
 * description, a title and a linear progress indicator under a ConstraintLayout root. Both inflate
 * overloads end in bind, which looks up the seven children one by one in a fixed order. It stops
 * at the first absent view and throws an exception naming its resource. A returned binding
 * therefore has every field set.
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
import com.cymerio.android.controls.FdButton;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class NotificationFragmentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FdButton acceptAllButton;

  /**
   * Typed as FdImageView despite its name, so the view carrying this ID must be an image view for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final FdImageView accountMenuLogoText;

  @NonNull
  public final FdButton declineAllButton;

  @NonNull
  public final FdTextView mainDescriptionTextView;

  @NonNull
  public final FdImageView notificationImage;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final FdTextView titleNotification;

  private NotificationFragmentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FdButton acceptAllButton, @NonNull FdImageView accountMenuLogoText,
      @NonNull FdButton declineAllButton, @NonNull FdTextView mainDescriptionTextView,
      @NonNull FdImageView notificationImage, @NonNull LinearProgressIndicator progressBar,
      @NonNull FdTextView titleNotification) {
    this.rootView = rootView;
    this.acceptAllButton = acceptAllButton;
    this.accountMenuLogoText = accountMenuLogoText;
    this.declineAllButton = declineAllButton;
    this.mainDescriptionTextView = mainDescriptionTextView;
    this.notificationImage = notificationImage;
    this.progressBar = progressBar;
    this.titleNotification = titleNotification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only so the inflated root gets suitable layout parameters. The root is
   * attached separately and only when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static NotificationFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationFragmentMainBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.accept_all_button;
      FdButton acceptAllButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptAllButton == null) {
        break missingId;
      }

      id = R.id.account_menu_logo_text;
      FdImageView accountMenuLogoText = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuLogoText == null) {
        break missingId;
      }

      id = R.id.decline_all_button;
      FdButton declineAllButton = ViewBindings.findChildViewById(rootView, id);
      if (declineAllButton == null) {
        break missingId;
      }

      id = R.id.main_description_text_view;
      FdTextView mainDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (mainDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.notification_image;
      FdImageView notificationImage = ViewBindings.findChildViewById(rootView, id);
      if (notificationImage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // findChildViewById is generic, so the returned view is cast to LinearProgressIndicator on
      // assignment. A view of another type under this ID throws ClassCastException rather than
      // breaking out.
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title_notification;
      FdTextView titleNotification = ViewBindings.findChildViewById(rootView, id);
      if (titleNotification == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all seven children are found.
      return new NotificationFragmentMainBinding((ConstraintLayout) rootView, acceptAllButton,
          accountMenuLogoText, declineAllButton, mainDescriptionTextView, notificationImage,
          progressBar, titleNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
