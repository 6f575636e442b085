/*
 * Wraps item_gift_card_theme, a ConstraintLayout containing an image view and a text view with the
 * ids ivGiftCardTheme and tvGiftCardTheme. bind searches for the image first, then the text. It
 * builds the binding only if both exist, and otherwise throws with the resource name of the first
 * one missing. Both inflate overloads end in bind.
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

public final class ItemGiftCardThemeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FdImageView ivGiftCardTheme;

  @NonNull
  public final FdTextView tvGiftCardTheme;

  private ItemGiftCardThemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FdImageView ivGiftCardTheme, @NonNull FdTextView tvGiftCardTheme) {
    this.rootView = rootView;
    this.ivGiftCardTheme = ivGiftCardTheme;
    this.tvGiftCardTheme = tvGiftCardTheme;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftCardThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftCardThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and attaching happens below only on request. In that
    // case a null parent fails in addView.
    View root = inflater.inflate(R.layout.item_gift_card_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftCardThemeBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id holds the failed lookup. A layout without ivGiftCardTheme is reported as
    // missing ivGiftCardTheme even if tvGiftCardTheme is also absent.
    missingId: {
      id = R.id.ivGiftCardTheme;
      FdImageView ivGiftCardTheme = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftCardTheme == null) {
        break missingId;
      }

      id = R.id.tvGiftCardTheme;
      FdTextView tvGiftCardTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCardTheme == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException after
      // both children were found.
      return new ItemGiftCardThemeBinding((ConstraintLayout) rootView, ivGiftCardTheme,
          tvGiftCardTheme);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
