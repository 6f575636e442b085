/*
 * Gives typed access to the views of the checkout_payment_bnpl_layout layout, rooted at a
 * ConstraintLayout. Two of its entries, the cards container and the extra fields container, are
 * nested layouts. bind finds their root views by id and hands each to that layout's own binding
 * class, so those fields hold bindings rather than views. The eleven child lookups run in a fixed
 * order. The first missing one, or a failure inside a nested bind, ends bind with an exception, so
 * a returned instance has every field set.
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
import com.cymerio.android.controls.date.DateLayout;

public final class CheckoutPaymentBnplLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckoutPaymentCardsContainerBinding itCardsContainer;

  @NonNull
  public final View itChkPaymentDisabledView;

  @NonNull
  public final CheckoutPaymentExtraFieldsContainerBinding itExtraFieldsContainer;

  @NonNull
  public final DateLayout itPaymentDate;

  @NonNull
  public final FdTextView itPaymentDescriptionTv;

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

  private CheckoutPaymentBnplLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckoutPaymentCardsContainerBinding itCardsContainer,
      @NonNull View itChkPaymentDisabledView,
      @NonNull CheckoutPaymentExtraFieldsContainerBinding itExtraFieldsContainer,
      @NonNull DateLayout itPaymentDate, @NonNull FdTextView itPaymentDescriptionTv,
      @NonNull FdTextView itPaymentDisabledTv, @NonNull FdTextView itPaymentInfoFooter,
      @NonNull AppCompatRadioButton itPaymentRadioBtn, @NonNull FdTextView itPaymentSubtitleTv,
      @NonNull FdTextView itPaymentTypeTv, @NonNull FdTextView itemPaymentTermsTv) {
    this.rootView = rootView;
    this.itCardsContainer = itCardsContainer;
    this.itChkPaymentDisabledView = itChkPaymentDisabledView;
    this.itExtraFieldsContainer = itExtraFieldsContainer;
    this.itPaymentDate = itPaymentDate;
    this.itPaymentDescriptionTv = itPaymentDescriptionTv;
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
  public static CheckoutPaymentBnplLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutPaymentBnplLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching here would make the inflater return
    // the parent, which bind would then cast and search instead of this layout's root. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.checkout_payment_bnpl_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutPaymentBnplLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.it_cards_container;
      // The lookup searches the descendants of rootView, so the nested layout's root must carry
      // the it_cards_container id where it is included.
      View itCardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itCardsContainer == null) {
        break missingId;
      }
      // The nested bind runs its own checks and throws its own exception for ids it lacks. That
      // exception is not caught here, so the message then names an id inside the nested layout,
      // not one from this list.
      CheckoutPaymentCardsContainerBinding binding_itCardsContainer = CheckoutPaymentCardsContainerBinding.bind(itCardsContainer);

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
      CheckoutPaymentExtraFieldsContainerBinding binding_itExtraFieldsContainer = CheckoutPaymentExtraFieldsContainerBinding.bind(itExtraFieldsContainer);

      id = R.id.it_payment_date;
      // Each assignment from the generic lookup casts to the declared type, so an XML view of
      // another class under this id throws ClassCastException instead of breaking out.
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

      id = R.id.item_payment_terms_tv;
      FdTextView itemPaymentTermsTv = ViewBindings.findChildViewById(rootView, id);
      if (itemPaymentTermsTv == null) {
        break missingId;
      }

      // The nested bindings, not the views found for them, are what the constructor receives.
      return new CheckoutPaymentBnplLayoutBinding((ConstraintLayout) rootView,
          binding_itCardsContainer, itChkPaymentDisabledView, binding_itExtraFieldsContainer,
          itPaymentDate, itPaymentDescriptionTv, itPaymentDisabledTv, itPaymentInfoFooter,
          itPaymentRadioBtn, itPaymentSubtitleTv, itPaymentTypeTv, itemPaymentTermsTv);
    }
    // For example, if everything up to it_payment_info_footer was found but it_payment_radio_btn
    // was not, id still holds the radio button's id and its name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
