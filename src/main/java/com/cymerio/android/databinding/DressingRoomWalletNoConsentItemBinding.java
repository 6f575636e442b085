/*
 * Binds the wallet no-consent layout, a ConstraintLayout with a progress button, an image and two
 * text views, to typed final fields. inflate builds the tree, adds it to a parent only on request,
 * and then calls bind. bind looks up the four children in a fixed order and builds an instance
 * only when all are present, so callers never hold a field that is null.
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
import com.cymerio.android.controls.FdProgressButton;
import com.cymerio.android.controls.FdTextView;

/**
 * The private constructor means every instance was produced by bind from a tree containing all
 * four children.
 */
public final class DressingRoomWalletNoConsentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as FdProgressButton, so a view with this ID of any other type fails the lookup with
   * ClassCastException rather than a missing-view error.
   */
  @NonNull
  public final FdProgressButton giveConsentButton;

  @NonNull
  public final ImageView noConsentIv;

  @NonNull
  public final FdTextView noConsentSubtitleTv;

  @NonNull
  public final FdTextView noConsentTitleTv;

  private DressingRoomWalletNoConsentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FdProgressButton giveConsentButton, @NonNull ImageView noConsentIv,
      @NonNull FdTextView noConsentSubtitleTv, @NonNull FdTextView noConsentTitleTv) {
    this.rootView = rootView;
    this.giveConsentButton = giveConsentButton;
    this.noConsentIv = noConsentIv;
    this.noConsentSubtitleTv = noConsentSubtitleTv;
    this.noConsentTitleTv = noConsentTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DressingRoomWalletNoConsentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DressingRoomWalletNoConsentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout root; with attach true the
    // inflater would return the parent instead.
    View root = inflater.inflate(R.layout.dressing_room_wallet_no_consent_item, parent, false);
    if (attachToParent) {
      // Runs only when requested, and a null parent here throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DressingRoomWalletNoConsentItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.give_consent_button;
      FdProgressButton giveConsentButton = ViewBindings.findChildViewById(rootView, id);
      if (giveConsentButton == null) {
        break missingId;
      }

      id = R.id.no_consent_iv;
      // Declared as a plain ImageView, so any ImageView subclass under this ID is also accepted.
      ImageView noConsentIv = ViewBindings.findChildViewById(rootView, id);
      if (noConsentIv == null) {
        break missingId;
      }

      id = R.id.no_consent_subtitle_tv;
      FdTextView noConsentSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (noConsentSubtitleTv == null) {
        break missingId;
      }

      id = R.id.no_consent_title_tv;
      // Last lookup: if only the title is missing, the three earlier checks pass and this one ends
      // the block.
      FdTextView noConsentTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (noConsentTitleTv == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root itself must be a ConstraintLayout
      // or the cast throws.
      return new DressingRoomWalletNoConsentItemBinding((ConstraintLayout) rootView,
          giveConsentButton, noConsentIv, noConsentSubtitleTv, noConsentTitleTv);
    }
    // Gives a name such as com.cymerio.android:id/give_consent_button. The exception is
    // thrown, so no partly bound instance is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
