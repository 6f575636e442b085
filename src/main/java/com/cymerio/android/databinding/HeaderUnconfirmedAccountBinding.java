/*
 * Binds a layout whose root is a MaterialCardView to four required children: one image view and
 * three text views. bind searches for them in a fixed order: image, resend text, subtitle, then
 * title. It throws a NullPointerException naming the first one missing, and only builds an
 * instance when all four are found. Both inflate overloads inflate detached and then call bind.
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
import com.cymerio.android.controls.FdTextView;
import com.google.android.material.card.MaterialCardView;

public final class HeaderUnconfirmedAccountBinding implements ViewBinding {
  /**
   * This is returned by getRoot(). bind fills it by casting the passed root, so a root that is not
   * a MaterialCardView fails with a ClassCastException.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView unconfirmedIv;

  @NonNull
  public final FdTextView unconfirmedResendTv;

  @NonNull
  public final FdTextView unconfirmedSubtitleTv;

  @NonNull
  public final FdTextView unconfirmedTitleTv;

  private HeaderUnconfirmedAccountBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView unconfirmedIv, @NonNull FdTextView unconfirmedResendTv,
      @NonNull FdTextView unconfirmedSubtitleTv, @NonNull FdTextView unconfirmedTitleTv) {
    this.rootView = rootView;
    this.unconfirmedIv = unconfirmedIv;
    this.unconfirmedResendTv = unconfirmedResendTv;
    this.unconfirmedSubtitleTv = unconfirmedSubtitleTv;
    this.unconfirmedTitleTv = unconfirmedTitleTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderUnconfirmedAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent-based layout params are built and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderUnconfirmedAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached, and the parent only shapes layout params. When
    // attachToParent is true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.header_unconfirmed_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderUnconfirmedAccountBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to missingId when its view is absent, reporting the last tried ID.
    int id;
    missingId: {
      // Example: if the image and resend text are found but the subtitle is absent, id equals
      // R.id.unconfirmedSubtitleTv when the block is left, and the title is not searched.
      id = R.id.unconfirmedIv;
      ImageView unconfirmedIv = ViewBindings.findChildViewById(rootView, id);
      if (unconfirmedIv == null) {
        break missingId;
      }

      id = R.id.unconfirmedResendTv;
      FdTextView unconfirmedResendTv = ViewBindings.findChildViewById(rootView, id);
      if (unconfirmedResendTv == null) {
        break missingId;
      }

      id = R.id.unconfirmedSubtitleTv;
      FdTextView unconfirmedSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (unconfirmedSubtitleTv == null) {
        break missingId;
      }

      id = R.id.unconfirmedTitleTv;
      FdTextView unconfirmedTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (unconfirmedTitleTv == null) {
        break missingId;
      }

      // The cast happens only after all four lookups succeed. A wrong root type therefore surfaces
      // here, after the missing-view checks.
      return new HeaderUnconfirmedAccountBinding((MaterialCardView) rootView, unconfirmedIv,
          unconfirmedResendTv, unconfirmedSubtitleTv, unconfirmedTitleTv);
    }
    // The message uses the full name of the failed ID, in the form package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
