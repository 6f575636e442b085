/*
 * Gives typed access to the views of the checkout_payment_card_layout layout, rooted at a
 * ConstraintLayout. Besides plain views, it holds three nested bindings: the cards container, the
 * confirm-account info and the reset-password info. Each is built by passing the view found for it
 * to that layout's bind. bind checks fourteen child ids in a fixed order and stops at the first
 * absent one, so an instance always has all fifteen fields set, root included.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdSwitch;
import com.cymerio.android.controls.FdTextView;

public final class CheckoutPaymentCardLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckoutPaymentCardsContainerBinding itCardsContainer;

  @NonNull
  public final View itChkPaymentDisabledView;

  @NonNull
  public final ConstraintLayout itNewCardContainer;

  @NonNull
  public final FdTextView itNewCardPaymentDescriptionTv;

  @NonNull
  public final AppCompatImageView itNewCardSelectedIv;

  @NonNull
  public final FdTextView itNewCardTvTv;

  @NonNull
  public final FdTextView itPaymentDisabledTv;

  @NonNull
  public final AppCompatRadioButton itPaymentRadioBtn;

  @NonNull
  public final FdTextView itPaymentTypeTv;

  @NonNull
  public final FdSwitch itSaveCardCb;

  @NonNull
  public final ConstraintLayout itSaveCardContainer;

  @NonNull
  public final FdTextView itSaveCardTv;

  @NonNull
  public final ItemConfirmAccountInfoBinding itemPaymentConfirmAccount;

  @NonNull
  public final ItemResetPasswordInfoBinding itemPaymentResetPassword;

  private CheckoutPaymentCardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckoutPaymentCardsContainerBinding itCardsContainer,
      @NonNull View itChkPaymentDisabledView, @NonNull ConstraintLayout itNewCardContainer,
      @NonNull FdTextView itNewCardPaymentDescriptionTv,
      @NonNull AppCompatImageView itNewCardSelectedIv, @NonNull FdTextView itNewCardTvTv,
      @NonNull FdTextView itPaymentDisabledTv, @NonNull AppCompatRadioButton itPaymentRadioBtn,
      @NonNull FdTextView itPaymentTypeTv, @NonNull FdSwitch itSaveCardCb,
      @NonNull ConstraintLayout itSaveCardContainer, @NonNull FdTextView itSaveCardTv,
      @NonNull ItemConfirmAccountInfoBinding itemPaymentConfirmAccount,
      @NonNull ItemResetPasswordInfoBinding itemPaymentResetPassword) {
    this.rootView = rootView;
    this.itCardsContainer = itCardsContainer;
    this.itChkPaymentDisabledView = itChkPaymentDisabledView;
    this.itNewCardContainer = itNewCardContainer;
    this.itNewCardPaymentDescriptionTv = itNewCardPaymentDescriptionTv;
    this.itNewCardSelectedIv = itNewCardSelectedIv;
    this.itNewCardTvTv = itNewCardTvTv;
    this.itPaymentDisabledTv = itPaymentDisabledTv;
    this.itPaymentRadioBtn = itPaymentRadioBtn;
    this.itPaymentTypeTv = itPaymentTypeTv;
    this.itSaveCardCb = itSaveCardCb;
    this.itSaveCardContainer = itSaveCardContainer;
    this.itSaveCardTv = itSaveCardTv;
    this.itemPaymentConfirmAccount = itemPaymentConfirmAccount;
    this.itemPaymentResetPassword = itemPaymentResetPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutPaymentCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller adds the root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutPaymentCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is attached by hand so that bind always
    // receives this layout's root, not the parent.
    View root = inflater.inflate(R.layout.checkout_payment_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutPaymentCardLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.it_cards_container;
      View itCardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itCardsContainer == null) {
        break missingId;
      }
      // Any missing id inside the cards container throws from the nested bind and escapes this
      // method before the remaining ids here are checked.
      CheckoutPaymentCardsContainerBinding binding_itCardsContainer = CheckoutPaymentCardsContainerBinding.bind(itCardsContainer);

      id = R.id.it_chk_payment_disabled_view;
      View itChkPaymentDisabledView = ViewBindings.findChildViewById(rootView, id);
      if (itChkPaymentDisabledView == null) {
        break missingId;
      }

      id = R.id.it_new_card_container;
      // Typed lookup: a view of another class under this id gives ClassCastException, not the
      // missing-view exception.
      ConstraintLayout itNewCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (itNewCardContainer == null) {
        break missingId;
      }

      id = R.id.it_new_card_payment_description_tv;
      FdTextView itNewCardPaymentDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (itNewCardPaymentDescriptionTv == null) {
        break missingId;
      }

      id = R.id.it_new_card_selected_iv;
      AppCompatImageView itNewCardSelectedIv = ViewBindings.findChildViewById(rootView, id);
      if (itNewCardSelectedIv == null) {
        break missingId;
      }

      id = R.id.it_new_card_tv_tv;
      FdTextView itNewCardTvTv = ViewBindings.findChildViewById(rootView, id);
      if (itNewCardTvTv == null) {
        break missingId;
      }

      id = R.id.it_payment_disabled_tv;
      FdTextView itPaymentDisabledTv = ViewBindings.findChildViewById(rootView, id);
      if (itPaymentDisabledTv == null) {
        break missingId;
      }

      id = R.id.it_payment_radio_btn;
      AppCompatRadioButton itPaymentRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (itPaymentRadioBtn == null) {
        break missingId;
      }

      id = R.id.it_payment_type_tv;
      FdTextView itPaymentTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (itPaymentTypeTv == null) {
        break missingId;
      }

      id = R.id.it_save_card_cb;
      FdSwitch itSaveCardCb = ViewBindings.findChildViewById(rootView, id);
      if (itSaveCardCb == null) {
        break missingId;
      }

      id = R.id.it_save_card_container;
      ConstraintLayout itSaveCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (itSaveCardContainer == null) {
        break missingId;
      }

      id = R.id.it_save_card_tv;
      FdTextView itSaveCardTv = ViewBindings.findChildViewById(rootView, id);
      if (itSaveCardTv == null) {
        break missingId;
      }

      id = R.id.item_payment_confirm_account;
      View itemPaymentConfirmAccount = ViewBindings.findChildViewById(rootView, id);
      if (itemPaymentConfirmAccount == null) {
        break missingId;
      }
      // Same pattern as the cards container: the view found under item_payment_confirm_account
      // becomes the nested binding's root, and that binding validates its own children.
      ItemConfirmAccountInfoBinding binding_itemPaymentConfirmAccount = ItemConfirmAccountInfoBinding.bind(itemPaymentConfirmAccount);

      id = R.id.item_payment_reset_password;
      View itemPaymentResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (itemPaymentResetPassword == null) {
        break missingId;
      }
      ItemResetPasswordInfoBinding binding_itemPaymentResetPassword = ItemResetPasswordInfoBinding.bind(itemPaymentResetPassword);

      // Nested bindings are passed in place of the views they were built from, in constructor
      // parameter order.
      return new CheckoutPaymentCardLayoutBinding((ConstraintLayout) rootView,
          binding_itCardsContainer, itChkPaymentDisabledView, itNewCardContainer,
          itNewCardPaymentDescriptionTv, itNewCardSelectedIv, itNewCardTvTv, itPaymentDisabledTv,
          itPaymentRadioBtn, itPaymentTypeTv, itSaveCardCb, itSaveCardContainer, itSaveCardTv,
          binding_itemPaymentConfirmAccount, binding_itemPaymentResetPassword);
    }
    // For example, if all ids up to it_save_card_tv are found and item_payment_confirm_account is
    // absent, id still holds the confirm-account id and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
