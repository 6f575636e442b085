/*
 * Wraps item_history_summary, a LinearLayout root holding a divider view plus label and value text
 * views. bind finds the three by id in that order and builds the binding only when all are
 * present. Otherwise it throws with the resource name of the first absent one. Either inflate
 * overload produces the tree and then calls bind.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class ItemHistorySummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The divider is typed as plain View, so any view carrying R.id.divider satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FdTextView historyItemLabelTv;

  @NonNull
  public final FdTextView historyItemValueTv;

  private ItemHistorySummaryBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull FdTextView historyItemLabelTv, @NonNull FdTextView historyItemValueTv) {
    this.rootView = rootView;
    this.divider = divider;
    this.historyItemLabelTv = historyItemLabelTv;
    this.historyItemValueTv = historyItemValueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistorySummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistorySummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the root is added to parent after inflation, so a null parent
    // then fails in addView.
    View root = inflater.inflate(R.layout.item_history_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistorySummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The divider is checked first. If it and the label are both missing, the exception names
      // divider and the label lookup never runs.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.history_item_label_tv;
      FdTextView historyItemLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (historyItemLabelTv == null) {
        break missingId;
      }

      id = R.id.history_item_value_tv;
      FdTextView historyItemValueTv = ViewBindings.findChildViewById(rootView, id);
      if (historyItemValueTv == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException for any other type,
      // even with all three children found.
      return new ItemHistorySummaryBinding((LinearLayout) rootView, divider, historyItemLabelTv,
          historyItemValueTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
