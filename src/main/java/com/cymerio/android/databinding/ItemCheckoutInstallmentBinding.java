/*
 * Binds the item_checkout_installment layout to typed references for its ConstraintLayout root,
 * two line views, a footer LinearLayout and three FdTextViews for the amount, date and number.
 * inflate builds the tree and passes the root to bind. bind looks up six children by id and reuses
 * the root itself as itCardContainer, then stores everything through the private constructor. Any
 * child that is absent ends bind with a NullPointerException naming that child's resource.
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

public final class ItemCheckoutInstallmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View endLine;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final FdTextView installmentAmountView;

  @NonNull
  public final FdTextView installmentDateTextView;

  @NonNull
  public final FdTextView installmentNumberTextView;

  @NonNull
  public final ConstraintLayout itCardContainer;

  @NonNull
  public final View startLine;

  private ItemCheckoutInstallmentBinding(@NonNull ConstraintLayout rootView, View endLine,
      @NonNull LinearLayout footerContainer, @NonNull FdTextView installmentAmountView,
      @NonNull FdTextView installmentDateTextView, @NonNull FdTextView installmentNumberTextView,
      @NonNull ConstraintLayout itCardContainer, View startLine) {
    this.rootView = rootView;
    this.endLine = endLine;
    this.footerContainer = footerContainer;
    this.installmentAmountView = installmentAmountView;
    this.installmentDateTextView = installmentDateTextView;
    this.installmentNumberTextView = installmentNumberTextView;
    this.itCardContainer = itCardContainer;
    this.startLine = startLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckoutInstallmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckoutInstallmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root's layout attributes without attaching it, so
    // attachToParent true needs a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.item_checkout_installment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckoutInstallmentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // The id end_line is snake_case while the field is endLine, and endLine is typed only as
      // View, so no subclass cast is involved.
      id = R.id.end_line;
      View endLine = ViewBindings.findChildViewById(rootView, id);
      if (endLine == null) {
        break missingId;
      }

      id = R.id.footerContainer;
      LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.id.installmentAmountView;
      FdTextView installmentAmountView = ViewBindings.findChildViewById(rootView, id);
      if (installmentAmountView == null) {
        break missingId;
      }

      id = R.id.installmentDateTextView;
      FdTextView installmentDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (installmentDateTextView == null) {
        break missingId;
      }

      id = R.id.installmentNumberTextView;
      FdTextView installmentNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (installmentNumberTextView == null) {
        break missingId;
      }

      // The root layout itself is the card container.
      ConstraintLayout itCardContainer = (ConstraintLayout) rootView;

      // The root cast just above runs before this lookup. A root that is not a ConstraintLayout
      // therefore fails with a ClassCastException before start_line is checked.
      id = R.id.start_line;
      View startLine = ViewBindings.findChildViewById(rootView, id);
      if (startLine == null) {
        break missingId;
      }

      // itCardContainer and the rootView argument are the same object, so getRoot() and
      // itCardContainer return the same view.
      return new ItemCheckoutInstallmentBinding((ConstraintLayout) rootView, endLine, footerContainer,
          installmentAmountView, installmentDateTextView, installmentNumberTextView, itCardContainer,
          startLine);
    }
    // id holds the last id assigned before the break. For example, when start_line is missing it
    // is R.id.start_line, and getResourceName turns it into the package:type/entry name used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
