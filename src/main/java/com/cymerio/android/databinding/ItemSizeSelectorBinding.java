/*
 * Binds the item_size_selector layout, a ConstraintLayout root with four FdTextViews for the size
 * label, its price and two messages, plus a Barrier. bind resolves the five children by id, in
 * declaration order, and only constructs the binding once all are present; the inflate overloads
 * load the layout and delegate to bind, so both paths share the same checks.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class ItemSizeSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FdTextView availabilityMessageLabelTv;

  /**
   * A ConstraintLayout Barrier is a helper that positions against the edge of the views it
   * references and draws nothing itself; it is bound like the text views and must be present too.
   */
  @NonNull
  public final Barrier rightBarrier;

  @NonNull
  public final FdTextView sizeMessageLabelTv;

  @NonNull
  public final FdTextView sizeSelectorLabelTv;

  @NonNull
  public final FdTextView sizeSelectorPriceTv;

  private ItemSizeSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull FdTextView availabilityMessageLabelTv, @NonNull Barrier rightBarrier,
      @NonNull FdTextView sizeMessageLabelTv, @NonNull FdTextView sizeSelectorLabelTv,
      @NonNull FdTextView sizeSelectorPriceTv) {
    this.rootView = rootView;
    this.availabilityMessageLabelTv = availabilityMessageLabelTv;
    this.rightBarrier = rightBarrier;
    this.sizeMessageLabelTv = sizeMessageLabelTv;
    this.sizeSelectorLabelTv = sizeSelectorLabelTv;
    this.sizeSelectorPriceTv = sizeSelectorPriceTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSizeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSizeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_size_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSizeSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.availabilityMessageLabelTv;
      FdTextView availabilityMessageLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (availabilityMessageLabelTv == null) {
        break missingId;
      }

      id = R.id.rightBarrier;
      // findChildViewById returns the Barrier as a view like any other child, so a layout that
      // drops the barrier fails binding here with its own id in the message.
      Barrier rightBarrier = ViewBindings.findChildViewById(rootView, id);
      if (rightBarrier == null) {
        break missingId;
      }

      id = R.id.sizeMessageLabelTv;
      FdTextView sizeMessageLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (sizeMessageLabelTv == null) {
        break missingId;
      }

      id = R.id.sizeSelectorLabelTv;
      FdTextView sizeSelectorLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (sizeSelectorLabelTv == null) {
        break missingId;
      }

      id = R.id.sizeSelectorPriceTv;
      FdTextView sizeSelectorPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (sizeSelectorPriceTv == null) {
        break missingId;
      }

      return new ItemSizeSelectorBinding((ConstraintLayout) rootView,
          availabilityMessageLabelTv, rightBarrier, sizeMessageLabelTv, sizeSelectorLabelTv,
          sizeSelectorPriceTv);
    }
    // Example: if sizeSelectorPriceTv alone is missing, the first four lookups succeed, the fifth
    // breaks with id = R.id.sizeSelectorPriceTv, and the thrown message names that id in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
