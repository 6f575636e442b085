/*
 * Gathers the thank-you screen's views into one object whose root is a LoadingLayout. The views
 * are the order section widgets (header, products, payment, billing address, save card, summary,
 * feedback, voucher and push-notification incentive), the mixed-shipping disclaimer, image and
 * text, the shipping-address container and the continue button. Both inflate overloads build the
 * tree from R.layout.fragment_thank_you_v3 and route it into bind. bind requires every listed
 * view, so one missing ID aborts the whole binding with a NullPointerException. Callers reach the
 * views only through the public final fields, and the root only through getRoot.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdButton;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.LoadingLayout;
import com.cymerio.android.ui.order.summary.OrderSummaryWidgetLayout;
import com.cymerio.android.ui.thankyou.section.ThankYouFeedbackWidget;
import com.cymerio.android.ui.thankyou.section.ThankYouOrderBillingAddressWidget;
import com.cymerio.android.ui.thankyou.section.ThankYouOrderHeaderInfoWidget;
import com.cymerio.android.ui.thankyou.section.ThankYouOrderPaymentWidget;
import com.cymerio.android.ui.thankyou.section.ThankYouOrderProductsOverviewWidget;
import com.cymerio.android.ui.thankyou.section.ThankYouOrderSaveCardWidget;
import com.cymerio.android.ui.thankyou.section.ThankYouPushNotificationIncentiveWidget;
import com.cymerio.android.ui.thankyou.section.ThankYouVoucherInitiativeWidget;

public final class FragmentThankYouV3Binding implements ViewBinding {
  /**
   * This is the same object as tyLoadingLayout, because bind passes the root view in for both.
   */
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final ThankYouOrderBillingAddressWidget billingAddress;

  @NonNull
  public final ConstraintLayout clMixedDeliveryContactPhoneDisclaimer;

  @NonNull
  public final LinearLayout containerShippingAddresses;

  @NonNull
  public final FdButton continueButton;

  @NonNull
  public final ThankYouFeedbackWidget feedback;

  @NonNull
  public final ThankYouOrderHeaderInfoWidget header;

  @NonNull
  public final FdImageView ivMixedShippingInfo;

  @NonNull
  public final ThankYouOrderPaymentWidget payment;

  @NonNull
  public final ThankYouOrderProductsOverviewWidget products;

  @NonNull
  public final ThankYouPushNotificationIncentiveWidget pushNotificationIncentive;

  @NonNull
  public final ThankYouOrderSaveCardWidget saveCard;

  @NonNull
  public final OrderSummaryWidgetLayout summary;

  @NonNull
  public final FdTextView tvMixedShippingInfo;

  /**
   * This field is the layout's root, not a child found by ID, so hiding or changing it affects the
   * whole screen, including every widget listed above.
   */
  @NonNull
  public final LoadingLayout tyLoadingLayout;

  @NonNull
  public final ThankYouVoucherInitiativeWidget voucherInitiative;

  private FragmentThankYouV3Binding(@NonNull LoadingLayout rootView,
      @NonNull ThankYouOrderBillingAddressWidget billingAddress,
      @NonNull ConstraintLayout clMixedDeliveryContactPhoneDisclaimer,
      @NonNull LinearLayout containerShippingAddresses, @NonNull FdButton continueButton,
      @NonNull ThankYouFeedbackWidget feedback, @NonNull ThankYouOrderHeaderInfoWidget header,
      @NonNull FdImageView ivMixedShippingInfo, @NonNull ThankYouOrderPaymentWidget payment,
      @NonNull ThankYouOrderProductsOverviewWidget products,
      @NonNull ThankYouPushNotificationIncentiveWidget pushNotificationIncentive,
      @NonNull ThankYouOrderSaveCardWidget saveCard, @NonNull OrderSummaryWidgetLayout summary,
      @NonNull FdTextView tvMixedShippingInfo, @NonNull LoadingLayout tyLoadingLayout,
      @NonNull ThankYouVoucherInitiativeWidget voucherInitiative) {
    this.rootView = rootView;
    this.billingAddress = billingAddress;
    this.clMixedDeliveryContactPhoneDisclaimer = clMixedDeliveryContactPhoneDisclaimer;
    this.containerShippingAddresses = containerShippingAddresses;
    this.continueButton = continueButton;
    this.feedback = feedback;
    this.header = header;
    this.ivMixedShippingInfo = ivMixedShippingInfo;
    this.payment = payment;
    this.products = products;
    this.pushNotificationIncentive = pushNotificationIncentive;
    this.saveCard = saveCard;
    this.summary = summary;
    this.tvMixedShippingInfo = tvMixedShippingInfo;
    this.tyLoadingLayout = tyLoadingLayout;
    this.voucherInitiative = voucherInitiative;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    // The return value is typed as LoadingLayout, so callers can use its own methods without a
    // cast; it is the same object as tyLoadingLayout.
    return rootView;
  }

  @NonNull
  public static FragmentThankYouV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated detached and without parent layout params. The caller
    // must place getRoot() into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThankYouV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done by addView below, never by the inflater. attachToParent set to true
    // needs a non-null parent, otherwise addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_thank_you_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThankYouV3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The block runs fourteen lookups in a fixed order, and id always holds the ID being tried.
    // The first null result jumps past the return to the error code, so the error names the
    // earliest missing view. For example, if billing_address and
    // cl_mixed_delivery_contact_phone_disclaimer are found but container_shipping_addresses is
    // not, the lookups for continue_button and the rest never run.
    missingId: {
      id = R.id.billing_address;
      ThankYouOrderBillingAddressWidget billingAddress = ViewBindings.findChildViewById(rootView, id);
      if (billingAddress == null) {
        break missingId;
      }

      id = R.id.cl_mixed_delivery_contact_phone_disclaimer;
      ConstraintLayout clMixedDeliveryContactPhoneDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (clMixedDeliveryContactPhoneDisclaimer == null) {
        break missingId;
      }

      id = R.id.container_shipping_addresses;
      LinearLayout containerShippingAddresses = ViewBindings.findChildViewById(rootView, id);
      if (containerShippingAddresses == null) {
        break missingId;
      }

      id = R.id.continue_button;
      FdButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.feedback;
      ThankYouFeedbackWidget feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.header;
      ThankYouOrderHeaderInfoWidget header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_mixed_shipping_info;
      FdImageView ivMixedShippingInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivMixedShippingInfo == null) {
        break missingId;
      }

      id = R.id.payment;
      ThankYouOrderPaymentWidget payment = ViewBindings.findChildViewById(rootView, id);
      if (payment == null) {
        break missingId;
      }

      id = R.id.products;
      ThankYouOrderProductsOverviewWidget products = ViewBindings.findChildViewById(rootView, id);
      if (products == null) {
        break missingId;
      }

      id = R.id.push_notification_incentive;
      ThankYouPushNotificationIncentiveWidget pushNotificationIncentive = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationIncentive == null) {
        break missingId;
      }

      id = R.id.save_card;
      ThankYouOrderSaveCardWidget saveCard = ViewBindings.findChildViewById(rootView, id);
      if (saveCard == null) {
        break missingId;
      }

      id = R.id.summary;
      OrderSummaryWidgetLayout summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.tv_mixed_shipping_info;
      FdTextView tvMixedShippingInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMixedShippingInfo == null) {
        break missingId;
      }

      // The loading layout is the root itself, so it is taken by a cast and not by a lookup, since
      // the child search looks only beneath the root. The cast runs before the voucher lookup, so
      // a root that is not a LoadingLayout throws ClassCastException even if voucher_initiative is
      // missing too.
      LoadingLayout tyLoadingLayout = (LoadingLayout) rootView;

      id = R.id.voucher_initiative;
      ThankYouVoucherInitiativeWidget voucherInitiative = ViewBindings.findChildViewById(rootView, id);
      if (voucherInitiative == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as tyLoadingLayout, so getRoot() and
      // tyLoadingLayout always return the same instance.
      return new FragmentThankYouV3Binding((LoadingLayout) rootView, billingAddress,
          clMixedDeliveryContactPhoneDisclaimer, containerShippingAddresses, continueButton,
          feedback, header, ivMixedShippingInfo, payment, products, pushNotificationIncentive,
          saveCard, summary, tvMixedShippingInfo, tyLoadingLayout, voucherInitiative);
    }
    // id still holds the ID of the lookup that returned null, and getResourceName turns it into
    // the full package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
