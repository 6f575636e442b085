/*
 * Binds one card row layout: a ConstraintLayout root with three FdTextView labels, two ImageViews
 * and an ImageButton. inflate creates the row, optionally adds it to a parent, and hands the root
 * to bind. bind resolves the six children in a fixed order and stops at the first one missing. The
 * private constructor sets the holder's public final fields once, so callers reach the card's
 * views through it without repeated findViewById calls.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class AccountItemCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FdTextView cardExpirationDateTv;

  @NonNull
  public final ImageView cardFavIv;

  @NonNull
  public final FdTextView cardMaskTv;

  @NonNull
  public final ImageButton cardMoreBtn;

  @NonNull
  public final ImageView cardTypeIv;

  @NonNull
  public final FdTextView cardTypeTv;

  private AccountItemCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull FdTextView cardExpirationDateTv, @NonNull ImageView cardFavIv,
      @NonNull FdTextView cardMaskTv, @NonNull ImageButton cardMoreBtn,
      @NonNull ImageView cardTypeIv, @NonNull FdTextView cardTypeTv) {
    this.rootView = rootView;
    this.cardExpirationDateTv = cardExpirationDateTv;
    this.cardFavIv = cardFavIv;
    this.cardMaskTv = cardMaskTv;
    this.cardMoreBtn = cardMoreBtn;
    this.cardTypeIv = cardTypeIv;
    this.cardTypeTv = cardTypeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout params are not derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false. Passing parent only supplies its layout params, and the
    // inflater then returns the card root itself, which bind requires. Adding to a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.account_item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountItemCardBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. Because id tracks
    // the current lookup, a layout lacking both card_mask_tv and card_type_iv reports
    // card_mask_tv, the earlier of the two.
    missingId: {
      id = R.id.card_expiration_date_tv;
      FdTextView cardExpirationDateTv = ViewBindings.findChildViewById(rootView, id);
      if (cardExpirationDateTv == null) {
        break missingId;
      }

      id = R.id.card_fav_iv;
      ImageView cardFavIv = ViewBindings.findChildViewById(rootView, id);
      if (cardFavIv == null) {
        break missingId;
      }

      id = R.id.card_mask_tv;
      FdTextView cardMaskTv = ViewBindings.findChildViewById(rootView, id);
      if (cardMaskTv == null) {
        break missingId;
      }

      id = R.id.card_more_btn;
      ImageButton cardMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (cardMoreBtn == null) {
        break missingId;
      }

      id = R.id.card_type_iv;
      ImageView cardTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (cardTypeIv == null) {
        break missingId;
      }

      id = R.id.card_type_tv;
      FdTextView cardTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (cardTypeTv == null) {
        break missingId;
      }

      // Reached only when all six children were found. A root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new AccountItemCardBinding((ConstraintLayout) rootView, cardExpirationDateTv,
          cardFavIv, cardMaskTv, cardMoreBtn, cardTypeIv, cardTypeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
