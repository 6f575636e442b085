/*
 * Binds the item_summary layout, a ConstraintLayout root holding a label FdTextView and a value
 * FdTextView, into one object. inflate loads the layout and passes its root to bind, which finds
 * both text views by id and constructs the binding, or throws naming the first id it cannot find.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class ItemSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FdTextView summaryItemLabelTv;

  @NonNull
  public final FdTextView summaryItemValueTv;

  private ItemSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FdTextView summaryItemLabelTv, @NonNull FdTextView summaryItemValueTv) {
    this.rootView = rootView;
    this.summaryItemLabelTv = summaryItemLabelTv;
    this.summaryItemValueTv = summaryItemValueTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding afterwards keeps parent's layout params on
    // root while still letting the caller choose whether it is attached.
    View root = inflater.inflate(R.layout.item_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.summaryItemLabelTv;
      FdTextView summaryItemLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (summaryItemLabelTv == null) {
        break missingId;
      }

      id = R.id.summaryItemValueTv;
      FdTextView summaryItemValueTv = ViewBindings.findChildViewById(rootView, id);
      if (summaryItemValueTv == null) {
        break missingId;
      }

      return new ItemSummaryBinding((ConstraintLayout) rootView, summaryItemLabelTv,
          summaryItemValueTv);
    }
    // getResourceName converts the numeric id left by the break into its resource name, so the
    // message names the view instead of printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
