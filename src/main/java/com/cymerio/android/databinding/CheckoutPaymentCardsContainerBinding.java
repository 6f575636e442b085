/*
 * Gives typed access to the checkout_payment_cards_container layout, a ConstraintLayout holding a
 * title text and a LinearLayout for card rows. Other payment bindings call bind on the view they
 * find under it_cards_container, so that same view is both their lookup target and this binding's
 * root.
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
import com.cymerio.android.controls.FdTextView;

public final class CheckoutPaymentCardsContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itCardsContainer;

  @NonNull
  public final LinearLayout itCardsLayout;

  @NonNull
  public final FdTextView itCardsTitleTv;

  private CheckoutPaymentCardsContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itCardsContainer, @NonNull LinearLayout itCardsLayout,
      @NonNull FdTextView itCardsTitleTv) {
    this.rootView = rootView;
    this.itCardsContainer = itCardsContainer;
    this.itCardsLayout = itCardsLayout;
    this.itCardsTitleTv = itCardsTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutPaymentCardsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutPaymentCardsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.checkout_payment_cards_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutPaymentCardsContainerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Taken by cast rather than lookup, because the child search does not match the root itself;
      // a root of another type throws ClassCastException here.
      ConstraintLayout itCardsContainer = (ConstraintLayout) rootView;

      id = R.id.it_cards_layout;
      // Children are searched below the root. The cards layout is checked before the title, which
      // decides which id is reported when both are missing.
      LinearLayout itCardsLayout = ViewBindings.findChildViewById(rootView, id);
      if (itCardsLayout == null) {
        break missingId;
      }

      id = R.id.it_cards_title_tv;
      FdTextView itCardsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itCardsTitleTv == null) {
        break missingId;
      }

      return new CheckoutPaymentCardsContainerBinding((ConstraintLayout) rootView,
          itCardsContainer, itCardsLayout, itCardsTitleTv);
    }
    // With it_cards_layout present and it_cards_title_tv absent, id holds the title's id and its
    // resource name fills the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
