/*
 * Binds the item_home_section_unconfirmed_banner layout, a ConstraintLayout holding one ImageView
 * and three FdTextView children, to typed fields. inflate builds the view tree and hands its root
 * to bind. bind looks up each child by ID in a fixed order and either returns a binding with all
 * four views set or throws naming the first ID it could not find. Once built, the binding only
 * holds view references.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class ItemHomeSectionUnconfirmedBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView unconfirmedIv;

  @NonNull
  public final FdTextView unconfirmedResendTv;

  @NonNull
  public final FdTextView unconfirmedSubtitleTv;

  @NonNull
  public final FdTextView unconfirmedTitleTv;

  private ItemHomeSectionUnconfirmedBannerBinding(@NonNull ConstraintLayout rootView,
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSectionUnconfirmedBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSectionUnconfirmedBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching the root, while parent still shapes its
    // layout params. With a null parent and attachToParent true, addView below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_home_section_unconfirmed_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSectionUnconfirmedBannerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id is assigned
    // before each lookup, so after a break it holds exactly the ID that was missing.
    missingId: {
      id = R.id.unconfirmed_iv;
      ImageView unconfirmedIv = ViewBindings.findChildViewById(rootView, id);
      if (unconfirmedIv == null) {
        break missingId;
      }

      id = R.id.unconfirmed_resend_tv;
      FdTextView unconfirmedResendTv = ViewBindings.findChildViewById(rootView, id);
      if (unconfirmedResendTv == null) {
        break missingId;
      }

      id = R.id.unconfirmed_subtitle_tv;
      FdTextView unconfirmedSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (unconfirmedSubtitleTv == null) {
        break missingId;
      }

      id = R.id.unconfirmed_title_tv;
      FdTextView unconfirmedTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (unconfirmedTitleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout; it only
      // runs once all four children were found.
      return new ItemHomeSectionUnconfirmedBannerBinding((ConstraintLayout) rootView,
          unconfirmedIv, unconfirmedResendTv, unconfirmedSubtitleTv, unconfirmedTitleTv);
    }
    // getResourceName turns the numeric ID into a package:type/entry name. When only the resend
    // text is absent, the message ends in id/unconfirmed_resend_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
