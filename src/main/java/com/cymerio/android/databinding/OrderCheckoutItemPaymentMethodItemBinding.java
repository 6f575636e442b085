/*
 * Binds the order_checkout_item_payment_method_item layout. inflate builds the view tree, and bind
 * finds 31 required views under the root by id, checking them one at a time in alphabetical order
 * of id name. Two of them are included layouts, which bind hands to ItemConfirmAccountInfoBinding
 * and ItemResetPasswordInfoBinding, so they come back as bindings rather than plain views. The
 * constructor only copies the finished lookups into final public fields, and the root is reachable
 * only through getRoot. The first absent id ends binding with a NullPointerException that names
 * it.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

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
import com.cymerio.android.controls.date.DateLayout;

public final class OrderCheckoutItemPaymentMethodItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout
   * rather than View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields follow the same alphabetical id order as the lookups in bind and the constructor
   * parameters. Keeping the three lists in step makes a misplaced view easy to spot.
   */
  @NonNull
  public final FdTextView firstInstallmentInfoTv;

  /**
   * The two installment containers are separate views bound under separate ids; nothing in this
   * class shows or hides either one.
   */
  @NonNull
  public final LinearLayout installmentsContainerV1;

  @NonNull
  public final LinearLayout installmentsContainerV2;

  @NonNull
  public final FdTextView installmentsInfo1Tv;

  @NonNull
  public final FdTextView installmentsInfo2Tv;

  @NonNull
  public final LinearLayout installmentsListContainer;

  /**
   * Declared as HorizontalScrollView, so the layout must use that class or a subclass for this id;
   * any other class fails in bind with ClassCastException.
   */
  @NonNull
  public final HorizontalScrollView installmentsListSv;

  @NonNull
  public final ConstraintLayout itCardsContainer;

  @NonNull
  public final LinearLayout itCardsLayout;

  @NonNull
  public final FdTextView itCardsTitleTv;

  /**
   * Typed as plain View, so a view of any class under this id binds, and callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View itChkPaymentDisabledView;

  @NonNull
  public final ConstraintLayout itExtraFieldsContainer;

  @NonNull
  public final LinearLayout itExtraFieldsLayout;

  @NonNull
  public final FdTextView itExtraTitleTv;

  @NonNull
  public final FrameLayout itInstallmentsContainer;

  @NonNull
  public final ConstraintLayout itNewCardContainer;

  @NonNull
  public final FdTextView itNewCardPaymentDescriptionTv;

  @NonNull
  public final AppCompatImageView itNewCardSelectedIv;

  @NonNull
  public final FdTextView itNewCardTvTv;

  @NonNull
  public final DateLayout itPaymentDate;

  @NonNull
  public final FdTextView itPaymentDescriptionTv;

  @NonNull
  public final FdTextView itPaymentDisabledTv;

  /**
   * The binding sets no checked state or listener on the radio button, so it starts as the layout
   * declares it.
   */
  @NonNull
  public final AppCompatRadioButton itPaymentRadioBtn;

  @NonNull
  public final FdTextView itPaymentTypeTv;

  /**
   * Typed as FdSwitch from the app's controls package, so the layout must use that class under
   * this id for the assignment in bind to succeed.
   */
  @NonNull
  public final FdSwitch itSaveCardCb;

  @NonNull
  public final ConstraintLayout itSaveCardContainer;

  @NonNull
  public final FdTextView itSaveCardTv;

  /**
   * These two hold bindings for included layouts instead of views. The included root is reached
   * through getRoot, which every ViewBinding provides.
   */
  @NonNull
  public final ItemConfirmAccountInfoBinding itemPaymentConfirmAccount;

  @NonNull
  public final ItemResetPasswordInfoBinding itemPaymentResetPassword;

  @NonNull
  public final FdTextView itemPaymentTermsTv;

  /**
   * Last in alphabetical order, so it is also the last lookup; reaching the constructor means
   * every earlier id was found.
   */
  @NonNull
  public final FdTextView nextInstallmentsInfoTv;

  /**
   * Arguments are positional and thirteen of them are FdTextView. Swapping two of those in the
   * call from bind still compiles but binds the wrong views, so the order must match the field
   * list.
   */
  private OrderCheckoutItemPaymentMethodItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FdTextView firstInstallmentInfoTv, @NonNull LinearLayout installmentsContainerV1,
      @NonNull LinearLayout installmentsContainerV2, @NonNull FdTextView installmentsInfo1Tv,
      @NonNull FdTextView installmentsInfo2Tv, @NonNull LinearLayout installmentsListContainer,
      @NonNull HorizontalScrollView installmentsListSv,
      @NonNull ConstraintLayout itCardsContainer, @NonNull LinearLayout itCardsLayout,
      @NonNull FdTextView itCardsTitleTv, @NonNull View itChkPaymentDisabledView,
      @NonNull ConstraintLayout itExtraFieldsContainer, @NonNull LinearLayout itExtraFieldsLayout,
      @NonNull FdTextView itExtraTitleTv, @NonNull FrameLayout itInstallmentsContainer,
      @NonNull ConstraintLayout itNewCardContainer,
      @NonNull FdTextView itNewCardPaymentDescriptionTv,
      @NonNull AppCompatImageView itNewCardSelectedIv, @NonNull FdTextView itNewCardTvTv,
      @NonNull DateLayout itPaymentDate, @NonNull FdTextView itPaymentDescriptionTv,
      @NonNull FdTextView itPaymentDisabledTv, @NonNull AppCompatRadioButton itPaymentRadioBtn,
      @NonNull FdTextView itPaymentTypeTv, @NonNull FdSwitch itSaveCardCb,
      @NonNull ConstraintLayout itSaveCardContainer, @NonNull FdTextView itSaveCardTv,
      @NonNull ItemConfirmAccountInfoBinding itemPaymentConfirmAccount,
      @NonNull ItemResetPasswordInfoBinding itemPaymentResetPassword,
      @NonNull FdTextView itemPaymentTermsTv, @NonNull FdTextView nextInstallmentsInfoTv) {
    // Plain copies of lookups that have already been checked; no view is touched or configured
    // during construction.
    this.rootView = rootView;
    this.firstInstallmentInfoTv = firstInstallmentInfoTv;
    this.installmentsContainerV1 = installmentsContainerV1;
    this.installmentsContainerV2 = installmentsContainerV2;
    this.installmentsInfo1Tv = installmentsInfo1Tv;
    this.installmentsInfo2Tv = installmentsInfo2Tv;
    this.installmentsListContainer = installmentsListContainer;
    this.installmentsListSv = installmentsListSv;
    this.itCardsContainer = itCardsContainer;
    this.itCardsLayout = itCardsLayout;
    this.itCardsTitleTv = itCardsTitleTv;
    this.itChkPaymentDisabledView = itChkPaymentDisabledView;
    this.itExtraFieldsContainer = itExtraFieldsContainer;
    this.itExtraFieldsLayout = itExtraFieldsLayout;
    this.itExtraTitleTv = itExtraTitleTv;
    this.itInstallmentsContainer = itInstallmentsContainer;
    this.itNewCardContainer = itNewCardContainer;
    this.itNewCardPaymentDescriptionTv = itNewCardPaymentDescriptionTv;
    this.itNewCardSelectedIv = itNewCardSelectedIv;
    this.itNewCardTvTv = itNewCardTvTv;
    this.itPaymentDate = itPaymentDate;
    this.itPaymentDescriptionTv = itPaymentDescriptionTv;
    this.itPaymentDisabledTv = itPaymentDisabledTv;
    this.itPaymentRadioBtn = itPaymentRadioBtn;
    this.itPaymentTypeTv = itPaymentTypeTv;
    this.itSaveCardCb = itSaveCardCb;
    this.itSaveCardContainer = itSaveCardContainer;
    this.itSaveCardTv = itSaveCardTv;
    this.itemPaymentConfirmAccount = itemPaymentConfirmAccount;
    this.itemPaymentResetPassword = itemPaymentResetPassword;
    this.itemPaymentTermsTv = itemPaymentTermsTv;
    this.nextInstallmentsInfoTv = nextInstallmentsInfoTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCheckoutItemPaymentMethodItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout attributes have no container to build LayoutParams
    // from, so the caller provides them on insertion.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCheckoutItemPaymentMethodItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told never to attach, so the returned view is the item root that bind expects.
    // With attachToParent true, the explicit addView needs a non-null parent.
    View root = inflater.inflate(R.layout.order_checkout_item_payment_method_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderCheckoutItemPaymentMethodItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is a single exit for every failed lookup: id is set before each search, so
    // after a break it holds the id that was not found. Because lookups run in alphabetical order,
    // if both it_cards_layout and it_save_card_tv were absent, only it_cards_layout would be
    // named.
    missingId: {
      id = R.id.first_installment_info_tv;
      // findChildViewById returns the view typed to the declared variable. A view present under
      // this id but of a different class throws ClassCastException at this assignment and never
      // reaches the missing-id message.
      FdTextView firstInstallmentInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (firstInstallmentInfoTv == null) {
        break missingId;
      }

      id = R.id.installments_container_v1;
      LinearLayout installmentsContainerV1 = ViewBindings.findChildViewById(rootView, id);
      if (installmentsContainerV1 == null) {
        break missingId;
      }

      id = R.id.installments_container_v2;
      LinearLayout installmentsContainerV2 = ViewBindings.findChildViewById(rootView, id);
      if (installmentsContainerV2 == null) {
        break missingId;
      }

      id = R.id.installments_info_1_tv;
      FdTextView installmentsInfo1Tv = ViewBindings.findChildViewById(rootView, id);
      if (installmentsInfo1Tv == null) {
        break missingId;
      }

      id = R.id.installments_info_2_tv;
      FdTextView installmentsInfo2Tv = ViewBindings.findChildViewById(rootView, id);
      if (installmentsInfo2Tv == null) {
        break missingId;
      }

      id = R.id.installments_list_container;
      LinearLayout installmentsListContainer = ViewBindings.findChildViewById(rootView, id);
      if (installmentsListContainer == null) {
        break missingId;
      }

      id = R.id.installments_list_sv;
      HorizontalScrollView installmentsListSv = ViewBindings.findChildViewById(rootView, id);
      if (installmentsListSv == null) {
        break missingId;
      }

      id = R.id.it_cards_container;
      ConstraintLayout itCardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itCardsContainer == null) {
        break missingId;
      }

      id = R.id.it_cards_layout;
      LinearLayout itCardsLayout = ViewBindings.findChildViewById(rootView, id);
      if (itCardsLayout == null) {
        break missingId;
      }

      id = R.id.it_cards_title_tv;
      FdTextView itCardsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itCardsTitleTv == null) {
        break missingId;
      }

      id = R.id.it_chk_payment_disabled_view;
      // Requested as View, so this lookup can fail only because the view is absent, never because
      // of its class.
      View itChkPaymentDisabledView = ViewBindings.findChildViewById(rootView, id);
      if (itChkPaymentDisabledView == null) {
        break missingId;
      }

      id = R.id.it_extra_fields_container;
      ConstraintLayout itExtraFieldsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itExtraFieldsContainer == null) {
        break missingId;
      }

      id = R.id.it_extra_fields_layout;
      LinearLayout itExtraFieldsLayout = ViewBindings.findChildViewById(rootView, id);
      if (itExtraFieldsLayout == null) {
        break missingId;
      }

      id = R.id.it_extra_title_tv;
      FdTextView itExtraTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itExtraTitleTv == null) {
        break missingId;
      }

      id = R.id.it_installments_container;
      FrameLayout itInstallmentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itInstallmentsContainer == null) {
        break missingId;
      }

      id = R.id.it_new_card_container;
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

      id = R.id.it_payment_date;
      DateLayout itPaymentDate = ViewBindings.findChildViewById(rootView, id);
      if (itPaymentDate == null) {
        break missingId;
      }

      id = R.id.it_payment_description_tv;
      FdTextView itPaymentDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (itPaymentDescriptionTv == null) {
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
      // Fetched as a plain View because it is passed whole to the included layout's bind instead
      // of being stored directly.
      View itemPaymentConfirmAccount = ViewBindings.findChildViewById(rootView, id);
      if (itemPaymentConfirmAccount == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates from here, before the reset-password
      // and later lookups run, and without this method's missing-id message.
      ItemConfirmAccountInfoBinding binditemPaymentConfirmAccount = ItemConfirmAccountInfoBinding.bind(itemPaymentConfirmAccount);

      id = R.id.item_payment_reset_password;
      // Same pattern as the confirm-account include: the view is found first and bound only if
      // present.
      View itemPaymentResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (itemPaymentResetPassword == null) {
        break missingId;
      }
      // The nested binding, not the raw view, is what gets stored in itemPaymentResetPassword.
      ItemResetPasswordInfoBinding binditemPaymentResetPassword = ItemResetPasswordInfoBinding.bind(itemPaymentResetPassword);

      id = R.id.item_payment_terms_tv;
      FdTextView itemPaymentTermsTv = ViewBindings.findChildViewById(rootView, id);
      if (itemPaymentTermsTv == null) {
        break missingId;
      }

      id = R.id.next_installments_info_tv;
      FdTextView nextInstallmentsInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (nextInstallmentsInfoTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups succeed. A root of another
      // class therefore throws ClassCastException only at this point, so a missing child is
      // reported first.
      return new OrderCheckoutItemPaymentMethodItemBinding((ConstraintLayout) rootView,
          firstInstallmentInfoTv, installmentsContainerV1, installmentsContainerV2,
          installmentsInfo1Tv, installmentsInfo2Tv, installmentsListContainer, installmentsListSv,
          itCardsContainer, itCardsLayout, itCardsTitleTv, itChkPaymentDisabledView,
          itExtraFieldsContainer, itExtraFieldsLayout, itExtraTitleTv, itInstallmentsContainer,
          itNewCardContainer, itNewCardPaymentDescriptionTv, itNewCardSelectedIv, itNewCardTvTv,
          itPaymentDate, itPaymentDescriptionTv, itPaymentDisabledTv, itPaymentRadioBtn,
          itPaymentTypeTv, itSaveCardCb, itSaveCardContainer, itSaveCardTv,
          binditemPaymentConfirmAccount, binditemPaymentResetPassword, itemPaymentTermsTv,
          nextInstallmentsInfoTv);
    }
    // getResourceName returns the full "package:type/entry" form, e.g.
    // "com.cymerio.android:id/it_payment_date" when the date view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException; the resource name in its message is the only
    // part that identifies which view was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
