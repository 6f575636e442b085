/*
 * Wraps the order_checkout_item_save_card layout, whose root is a ViewSwitcher holding a label
 * text view and a progress button. bind looks up the two children, then reuses the root itself as
 * saveCardVs, so getRoot and saveCardVs return the same object. A missing child ends binding with
 * a NullPointerException naming its id.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdProgressButton;
import com.cymerio.android.controls.FdTextView;

public final class OrderCheckoutItemSaveCardBinding implements ViewBinding {
  @NonNull
  private final ViewSwitcher rootView;

  @NonNull
  public final FdTextView saveCardLabelTv;

  @NonNull
  public final FdProgressButton saveCardSaveBtn;

  /**
   * Same object as rootView, set in bind rather than found by id.
   */
  @NonNull
  public final ViewSwitcher saveCardVs;

  private OrderCheckoutItemSaveCardBinding(@NonNull ViewSwitcher rootView,
      @NonNull FdTextView saveCardLabelTv, @NonNull FdProgressButton saveCardSaveBtn,
      @NonNull ViewSwitcher saveCardVs) {
    this.rootView = rootView;
    this.saveCardLabelTv = saveCardLabelTv;
    this.saveCardSaveBtn = saveCardSaveBtn;
    this.saveCardVs = saveCardVs;
  }

  @Override
  @NonNull
  public ViewSwitcher getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCheckoutItemSaveCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCheckoutItemSaveCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the ViewSwitcher itself comes back; attachToParent true needs a
    // non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.order_checkout_item_save_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderCheckoutItemSaveCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    missingId: {
      id = R.id.saveCardLabelTv;
      FdTextView saveCardLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (saveCardLabelTv == null) {
        break missingId;
      }

      id = R.id.saveCardSaveBtn;
      FdProgressButton saveCardSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveCardSaveBtn == null) {
        break missingId;
      }

      // No lookup for this one: the root is the switcher, so a root that is not a ViewSwitcher
      // fails here with ClassCastException rather than with the missing-view message.
      ViewSwitcher saveCardVs = (ViewSwitcher) rootView;

      return new OrderCheckoutItemSaveCardBinding((ViewSwitcher) rootView, saveCardLabelTv,
          saveCardSaveBtn, saveCardVs);
    }
    // Only the label and button ids can reach here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
