/*
 * Binds the checkout_payment_installments_container layout: a LinearLayout root holding an info
 * text view, a LinearLayout list container and a horizontal scroll view. Both inflate paths end in
 * bind. bind resolves those three descendants by id, reuses the root as itInstallmentsContainer,
 * and either returns a complete binding or throws naming the first missing id. The sliceit layout
 * binding also calls bind on its included copy of this layout.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class CheckoutPaymentInstallmentsContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FdTextView installmentsInfo1Tv;

  @NonNull
  public final LinearLayout installmentsListContainer;

  @NonNull
  public final HorizontalScrollView installmentsListSv;

  /**
   * Same object as rootView; bind casts it from the root instead of searching for it.
   */
  @NonNull
  public final LinearLayout itInstallmentsContainer;

  private CheckoutPaymentInstallmentsContainerBinding(@NonNull LinearLayout rootView,
      @NonNull FdTextView installmentsInfo1Tv,
      @NonNull LinearLayout installmentsListContainer,
      @NonNull HorizontalScrollView installmentsListSv,
      @NonNull LinearLayout itInstallmentsContainer) {
    this.rootView = rootView;
    this.installmentsInfo1Tv = installmentsInfo1Tv;
    this.installmentsListContainer = installmentsListContainer;
    this.installmentsListSv = installmentsListSv;
    this.itInstallmentsContainer = itInstallmentsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutPaymentInstallmentsContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutPaymentInstallmentsContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes addView throw NullPointerException after
    // inflation.
    View root = inflater.inflate(R.layout.checkout_payment_installments_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutPaymentInstallmentsContainerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the message names the first
      // of: info text, list container, scroll view.
      id = R.id.installments_info_1_tv;
      FdTextView installmentsInfo1Tv = ViewBindings.findChildViewById(rootView, id);
      if (installmentsInfo1Tv == null) {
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

      // Taken from the root after the lookups succeed, because it is the root itself. The cast
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout itInstallmentsContainer = (LinearLayout) rootView;

      return new CheckoutPaymentInstallmentsContainerBinding((LinearLayout) rootView,
          installmentsInfo1Tv, installmentsListContainer, installmentsListSv,
          itInstallmentsContainer);
    }
    // Reached only by a break, so id always holds one of the three looked-up ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
