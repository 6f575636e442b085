/*
 * Binds the views of the checkout_payment_cod_layout resource into typed final fields. A caller
 * either calls inflate, which creates the view tree and then binds it, or calls bind on a tree it
 * already has. Both paths end in bind. bind looks up seven views by id under a ConstraintLayout
 * root and either returns a binding with every field filled or throws a NullPointerException
 * naming the first id it did not find. Fields are final, so a binding keeps the views it found at
 * bind time.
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

public final class CheckoutPaymentCodLayoutBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is typed ConstraintLayout because bind casts
   * the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View itChkPaymentDisabledView;

  @NonNull
  public final FdTextView itPaymentDescriptionTv;

  @NonNull
  public final FdTextView itPaymentDisabledTv;

  @NonNull
  public final FdTextView itPaymentInfoFooter;

  /**
   * findChildViewById returns an unchecked generic type, so if a view of another class has this
   * id, bind fails with ClassCastException at the assignment instead of returning null.
   */
  @NonNull
  public final AppCompatRadioButton itPaymentRadioBtn;

  @NonNull
  public final FdTextView itPaymentSubtitleTv;

  @NonNull
  public final FdTextView itPaymentTypeTv;

  /**
   * Private so that instances come only from bind, which passes the constructor non-null views and
   * nothing else.
   */
  private CheckoutPaymentCodLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View itChkPaymentDisabledView, @NonNull FdTextView itPaymentDescriptionTv,
      @NonNull FdTextView itPaymentDisabledTv, @NonNull FdTextView itPaymentInfoFooter,
      @NonNull AppCompatRadioButton itPaymentRadioBtn, @NonNull FdTextView itPaymentSubtitleTv,
      @NonNull FdTextView itPaymentTypeTv) {
    this.rootView = rootView;
    this.itChkPaymentDisabledView = itChkPaymentDisabledView;
    this.itPaymentDescriptionTv = itPaymentDescriptionTv;
    this.itPaymentDisabledTv = itPaymentDisabledTv;
    this.itPaymentInfoFooter = itPaymentInfoFooter;
    this.itPaymentRadioBtn = itPaymentRadioBtn;
    this.itPaymentSubtitleTv = itPaymentSubtitleTv;
    this.itPaymentTypeTv = itPaymentTypeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutPaymentCodLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, so the root gets no layout params from a parent and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutPaymentCodLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view. Attaching is done next, so attachToParent true needs a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.checkout_payment_cod_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws after the root has already been added
    // to the parent.
    return bind(root);
  }

  @NonNull
  public static CheckoutPaymentCodLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // The labelled block is the single failure exit: a failed lookup breaks out with id still
    // holding that lookup's id and skips the constructor.
    missingId: {
      id = R.id.it_chk_payment_disabled_view;
      View itChkPaymentDisabledView = ViewBindings.findChildViewById(rootView, id);
      if (itChkPaymentDisabledView == null) {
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

      // Reached only when all seven lookups succeed. The root must itself be a ConstraintLayout or
      // this cast throws ClassCastException.
      return new CheckoutPaymentCodLayoutBinding((ConstraintLayout) rootView,
          itChkPaymentDisabledView, itPaymentDescriptionTv, itPaymentDisabledTv,
          itPaymentInfoFooter, itPaymentRadioBtn, itPaymentSubtitleTv, itPaymentTypeTv);
    }
    // getResourceName turns the numeric id into its full name, for example
    // package:id/it_payment_type_tv when only the last lookup failed. Because lookups stop at the
    // first failure, the message names one view only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
