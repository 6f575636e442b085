/*
 * Binds the checkout_payment_sliceit_layout. It uses the same payment row ids as the COD layout,
 * minus the description text, plus a terms text and three included sections. bind resolves each id
 * in turn. For each included section it finds the included root, then delegates to that section's
 * own bind and stores the nested binding instead of the raw view. A missing id at this level stops
 * binding through the labelled break. The extra-fields and installments sections throw from their
 * own bind when their inner views are missing, so a returned binding has every field filled.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class CheckoutPaymentSliceitLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a view: the section's views are reached through it, in the same way as
   * itInstallmentsContainer.installmentsListSv.
   */
  @NonNull
  public final CheckoutPaymentCardsContainerBinding itCardsContainer;

  @NonNull
  public final View itChkPaymentDisabledView;

  @NonNull
  public final CheckoutPaymentExtraFieldsContainerBinding itExtraFieldsContainer;

  @NonNull
  public final CheckoutPaymentInstallmentsContainerBinding itInstallmentsContainer;

  @NonNull
  public final FdTextView itPaymentDisabledTv;

  @NonNull
  public final FdTextView itPaymentInfoFooter;

  @NonNull
  public final AppCompatRadioButton itPaymentRadioBtn;

  @NonNull
  public final FdTextView itPaymentSubtitleTv;

  @NonNull
  public final FdTextView itPaymentTypeTv;

  @NonNull
  public final FdTextView itemPaymentTermsTv;

  /**
   * Private; only bind builds instances, after every lookup and nested bind has succeeded.
   */
  private CheckoutPaymentSliceitLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckoutPaymentCardsContainerBinding itCardsContainer,
      @NonNull View itChkPaymentDisabledView,
      @NonNull CheckoutPaymentExtraFieldsContainerBinding itExtraFieldsContainer,
      @NonNull CheckoutPaymentInstallmentsContainerBinding itInstallmentsContainer,
      @NonNull FdTextView itPaymentDisabledTv, @NonNull FdTextView itPaymentInfoFooter,
      @NonNull AppCompatRadioButton itPaymentRadioBtn, @NonNull FdTextView itPaymentSubtitleTv,
      @NonNull FdTextView itPaymentTypeTv, @NonNull FdTextView itemPaymentTermsTv) {
    this.rootView = rootView;
    this.itCardsContainer = itCardsContainer;
    this.itChkPaymentDisabledView = itChkPaymentDisabledView;
    this.itExtraFieldsContainer = itExtraFieldsContainer;
    this.itInstallmentsContainer = itInstallmentsContainer;
    this.itPaymentDisabledTv = itPaymentDisabledTv;
    this.itPaymentInfoFooter = itPaymentInfoFooter;
    this.itPaymentRadioBtn = itPaymentRadioBtn;
    this.itPaymentSubtitleTv = itPaymentSubtitleTv;
    this.itPaymentTypeTv = itPaymentTypeTv;
    this.itemPaymentTermsTv = itemPaymentTermsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutPaymentSliceitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutPaymentSliceitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.checkout_payment_sliceit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutPaymentSliceitLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      // Each included section is found by the id on its include tag. Only its root is checked
      // here; its inner views are checked by the section's own bind.
      id = R.id.it_cards_container;
      View itCardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itCardsContainer == null) {
        break missingId;
      }
      // The included root is handed to the section's bind, and only the resulting binding is kept.
      CheckoutPaymentCardsContainerBinding binditCardsContainer = CheckoutPaymentCardsContainerBinding.bind(itCardsContainer);

      id = R.id.it_chk_payment_disabled_view;
      View itChkPaymentDisabledView = ViewBindings.findChildViewById(rootView, id);
      if (itChkPaymentDisabledView == null) {
        break missingId;
      }

      id = R.id.it_extra_fields_container;
      View itExtraFieldsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itExtraFieldsContainer == null) {
        break missingId;
      }
      // Throws from inside the nested bind, not through the break, if the section's title or field
      // list is missing. It also throws ClassCastException if the included root is not a
      // ConstraintLayout.
      CheckoutPaymentExtraFieldsContainerBinding binditExtraFieldsContainer = CheckoutPaymentExtraFieldsContainerBinding.bind(itExtraFieldsContainer);

      id = R.id.it_installments_container;
      View itInstallmentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itInstallmentsContainer == null) {
        break missingId;
      }
      // Likewise throws from the nested bind if the info text, list container or scroll view is
      // missing. The included root must be a LinearLayout.
      CheckoutPaymentInstallmentsContainerBinding binditInstallmentsContainer = CheckoutPaymentInstallmentsContainerBinding.bind(itInstallmentsContainer);

      id = R.id.it_payment_disabled_tv;
      FdTextView itPaymentDisabledTv = ViewBindings.findChildViewById(rootView, id);
      if (itPaymentDisabledTv == null) {
        break missingId;
      }

      id = R.id.it_payment_info_footer;
      FdTextView itPaymentInfoFooter = ViewBindings.findChildViewById(rootView, id);
      if (itPaymentInfoFooter == null) {
        break missingId;
      }

      id = R.id.it_payment_radio_btn;
      AppCompatRadioButton itPaymentRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (itPaymentRadioBtn == null) {
        break missingId;
      }

      id = R.id.it_payment_subtitle_tv;
      FdTextView itPaymentSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itPaymentSubtitleTv == null) {
        break missingId;
      }

      id = R.id.it_payment_type_tv;
      FdTextView itPaymentTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (itPaymentTypeTv == null) {
        break missingId;
      }

      // The only id here that the COD binding does not look up. The other row ids are the same
      // R.id constants that binding uses.
      id = R.id.item_payment_terms_tv;
      FdTextView itemPaymentTermsTv = ViewBindings.findChildViewById(rootView, id);
      if (itemPaymentTermsTv == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several neighbours share the
      // FdTextView type, so a swap would still compile and put views into the wrong fields.
      return new CheckoutPaymentSliceitLayoutBinding((ConstraintLayout) rootView,
          binditCardsContainer, itChkPaymentDisabledView, binditExtraFieldsContainer,
          binditInstallmentsContainer, itPaymentDisabledTv, itPaymentInfoFooter, itPaymentRadioBtn,
          itPaymentSubtitleTv, itPaymentTypeTv, itemPaymentTermsTv);
    }
    // This message names only ids that failed at this level; failures inside nested sections carry
    // their own message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
