/*
 * Gives typed access to the views of the cart_item_genius_up_sell layout, so callers do not have
 * to look each one up by id. Either inflate overload builds the layout and passes its root to
 * bind. bind looks up fourteen required child views and either returns a binding holding all of
 * them or throws, naming the first id it could not find. Every field is final and set once in the
 * private constructor, so a binding always refers to the one view tree it was built from. The root
 * must be a ConstraintLayout, because bind casts it to that type before constructing the binding.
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

import com.airbnb.lottie.LottieAnimationView;
import com.cymerio.android.R;
import com.cymerio.android.controls.FdButton;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;

/**
 * Holds no logic beyond lookup: each public field is a direct reference to a view inside the
 * inflated tree, so changing a view through the field changes what is on screen.
 */
public final class CartItemGeniusUpSellBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; every public field was found somewhere under
   * this view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * By name, the fields form associate, buy and login sets, each with an icon, a label and a
   * LottieAnimationView. The associate and login sets also carry a separator, typed only as View.
   */
  @NonNull
  public final FdImageView geniusUpSellAssociateIconIv;

  @NonNull
  public final FdTextView geniusUpSellAssociateLabelTv;

  @NonNull
  public final LottieAnimationView geniusUpSellAssociateLottieView;

  @NonNull
  public final View geniusUpSellAssociateSeparatorView;

  /**
   * The single button in the set; click handling is not attached here and must be set by whoever
   * holds the binding.
   */
  @NonNull
  public final FdButton geniusUpSellBtn;

  @NonNull
  public final FdImageView geniusUpSellBuyIconIv;

  @NonNull
  public final FdTextView geniusUpSellBuyLabelTv;

  @NonNull
  public final LottieAnimationView geniusUpSellBuyLottieView;

  @NonNull
  public final FdImageView geniusUpSellInfoIv;

  @NonNull
  public final FdImageView geniusUpSellLoginIconIv;

  @NonNull
  public final FdTextView geniusUpSellLoginLabelTv;

  @NonNull
  public final LottieAnimationView geniusUpSellLoginLottieView;

  @NonNull
  public final View geniusUpSellLoginSeparatorView;

  @NonNull
  public final FdTextView geniusUpSellTitleTv;

  private CartItemGeniusUpSellBinding(@NonNull ConstraintLayout rootView,
      @NonNull FdImageView geniusUpSellAssociateIconIv,
      @NonNull FdTextView geniusUpSellAssociateLabelTv,
      @NonNull LottieAnimationView geniusUpSellAssociateLottieView,
      @NonNull View geniusUpSellAssociateSeparatorView, @NonNull FdButton geniusUpSellBtn,
      @NonNull FdImageView geniusUpSellBuyIconIv, @NonNull FdTextView geniusUpSellBuyLabelTv,
      @NonNull LottieAnimationView geniusUpSellBuyLottieView,
      @NonNull FdImageView geniusUpSellInfoIv, @NonNull FdImageView geniusUpSellLoginIconIv,
      @NonNull FdTextView geniusUpSellLoginLabelTv,
      @NonNull LottieAnimationView geniusUpSellLoginLottieView,
      @NonNull View geniusUpSellLoginSeparatorView, @NonNull FdTextView geniusUpSellTitleTv) {
    this.rootView = rootView;
    this.geniusUpSellAssociateIconIv = geniusUpSellAssociateIconIv;
    this.geniusUpSellAssociateLabelTv = geniusUpSellAssociateLabelTv;
    this.geniusUpSellAssociateLottieView = geniusUpSellAssociateLottieView;
    this.geniusUpSellAssociateSeparatorView = geniusUpSellAssociateSeparatorView;
    this.geniusUpSellBtn = geniusUpSellBtn;
    this.geniusUpSellBuyIconIv = geniusUpSellBuyIconIv;
    this.geniusUpSellBuyLabelTv = geniusUpSellBuyLabelTv;
    this.geniusUpSellBuyLottieView = geniusUpSellBuyLottieView;
    this.geniusUpSellInfoIv = geniusUpSellInfoIv;
    this.geniusUpSellLoginIconIv = geniusUpSellLoginIconIv;
    this.geniusUpSellLoginLabelTv = geniusUpSellLoginLabelTv;
    this.geniusUpSellLoginLottieView = geniusUpSellLoginLottieView;
    this.geniusUpSellLoginSeparatorView = geniusUpSellLoginSeparatorView;
    this.geniusUpSellTitleTv = geniusUpSellTitleTv;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so LayoutInflater does not turn the root's layout_ attributes
   * into layout params until some container later gives it params.
   */
  @NonNull
  public static CartItemGeniusUpSellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartItemGeniusUpSellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params of the parent's type, but attach is
    // always false so the inflater returns the root itself rather than the parent.
    View root = inflater.inflate(R.layout.cart_item_genius_up_sell, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws only once the root has already been added
    // to the parent.
    return bind(root);
  }

  /**
   * Works on any tree that is already inflated, such as a recycled item view; it inflates nothing
   * itself.
   */
  @NonNull
  public static CartItemGeniusUpSellBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Every failed lookup jumps out of this labeled block to the single error path below, with id
    // still holding the id that failed. Success returns from inside the block, so the code after
    // it runs only on a miss.
    missingId: {
      id = R.id.genius_up_sell_associate_icon_iv;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // id. Its generic result is cast on assignment, so a view of another class throws
      // ClassCastException here.
      FdImageView geniusUpSellAssociateIconIv = ViewBindings.findChildViewById(rootView, id);
      if (geniusUpSellAssociateIconIv == null) {
        break missingId;
      }

      id = R.id.genius_up_sell_associate_label_tv;
      FdTextView geniusUpSellAssociateLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (geniusUpSellAssociateLabelTv == null) {
        break missingId;
      }

      id = R.id.genius_up_sell_associate_lottie_view;
      LottieAnimationView geniusUpSellAssociateLottieView = ViewBindings.findChildViewById(rootView, id);
      if (geniusUpSellAssociateLottieView == null) {
        break missingId;
      }

      id = R.id.genius_up_sell_associate_separator_view;
      View geniusUpSellAssociateSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (geniusUpSellAssociateSeparatorView == null) {
        break missingId;
      }

      id = R.id.genius_up_sell_btn;
      FdButton geniusUpSellBtn = ViewBindings.findChildViewById(rootView, id);
      if (geniusUpSellBtn == null) {
        break missingId;
      }

      id = R.id.genius_up_sell_buy_icon_iv;
      FdImageView geniusUpSellBuyIconIv = ViewBindings.findChildViewById(rootView, id);
      if (geniusUpSellBuyIconIv == null) {
        break missingId;
      }

      id = R.id.genius_up_sell_buy_label_tv;
      FdTextView geniusUpSellBuyLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (geniusUpSellBuyLabelTv == null) {
        break missingId;
      }

      id = R.id.genius_up_sell_buy_lottie_view;
      LottieAnimationView geniusUpSellBuyLottieView = ViewBindings.findChildViewById(rootView, id);
      if (geniusUpSellBuyLottieView == null) {
        break missingId;
      }

      id = R.id.genius_up_sell_info_iv;
      FdImageView geniusUpSellInfoIv = ViewBindings.findChildViewById(rootView, id);
      if (geniusUpSellInfoIv == null) {
        break missingId;
      }

      id = R.id.genius_up_sell_login_icon_iv;
      FdImageView geniusUpSellLoginIconIv = ViewBindings.findChildViewById(rootView, id);
      if (geniusUpSellLoginIconIv == null) {
        break missingId;
      }

      id = R.id.genius_up_sell_login_label_tv;
      FdTextView geniusUpSellLoginLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (geniusUpSellLoginLabelTv == null) {
        break missingId;
      }

      id = R.id.genius_up_sell_login_lottie_view;
      LottieAnimationView geniusUpSellLoginLottieView = ViewBindings.findChildViewById(rootView, id);
      if (geniusUpSellLoginLottieView == null) {
        break missingId;
      }

      id = R.id.genius_up_sell_login_separator_view;
      View geniusUpSellLoginSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (geniusUpSellLoginSeparatorView == null) {
        break missingId;
      }

      id = R.id.genius_up_sell_title_tv;
      FdTextView geniusUpSellTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (geniusUpSellTitleTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; this is checked only
      // after all fourteen lookups have succeeded.
      return new CartItemGeniusUpSellBinding((ConstraintLayout) rootView,
          geniusUpSellAssociateIconIv, geniusUpSellAssociateLabelTv, geniusUpSellAssociateLottieView,
          geniusUpSellAssociateSeparatorView, geniusUpSellBtn, geniusUpSellBuyIconIv,
          geniusUpSellBuyLabelTv, geniusUpSellBuyLottieView, geniusUpSellInfoIv,
          geniusUpSellLoginIconIv, geniusUpSellLoginLabelTv, geniusUpSellLoginLottieView,
          geniusUpSellLoginSeparatorView, geniusUpSellTitleTv);
    }
    // Turns the int id into its package:type/entry name for the message; getResourceName throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so bind never returns a binding with a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
