/*
 * Binds the return_order_products_overview_item layout. The inflate overloads build the view tree
 * from that layout and hand its root to bind. bind looks up fifteen descendant views by id and
 * keeps them, together with the ConstraintLayout root, in final fields of one holder. Callers
 * either inflate a new tree or call bind on a tree they already have. Both paths end in bind, so
 * both fail the same way when the layout lacks a required view. Each holder refers only to the one
 * tree it was bound from, and instances share no state.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;

public final class ReturnOrderProductsOverviewItemBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot typed as ConstraintLayout rather than plain View, so
   * callers can use its layout API without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbReturn;

  @NonNull
  public final LinearLayout containerReturnProduct;

  @NonNull
  public final LinearLayout reasonsContainer;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup in bind.
   */
  @NonNull
  public final View returnProductDisabledView;

  @NonNull
  public final RelativeLayout returnProductItemDetailsContainer;

  @NonNull
  public final FdTextView returnProductItemProductBrandTv;

  @NonNull
  public final FdImageView returnProductItemProductIv;

  @NonNull
  public final FdTextView returnProductItemProductMessageTv;

  @NonNull
  public final FdTextView returnProductItemProductNameTv;

  @NonNull
  public final FdTextView returnProductItemProductQuantityTv;

  @NonNull
  public final FdTextView returnProductItemProductSizeTv;

  @NonNull
  public final LinearLayout returnProductItemQuantityContainer;

  @NonNull
  public final LinearLayout returnProductItemReasonContainer;

  @NonNull
  public final FdTextView returnProductQuantityTv;

  @NonNull
  public final FdTextView returnProductReasonTv;

  /**
   * Only bind calls this, and only after every lookup succeeded, so no field is ever null. Many
   * parameters share a type, such as the ten FdTextViews and the four LinearLayouts. The argument
   * order in bind must therefore match this list exactly, because a swap still compiles but binds
   * the wrong view.
   */
  private ReturnOrderProductsOverviewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbReturn, @NonNull LinearLayout containerReturnProduct,
      @NonNull LinearLayout reasonsContainer, @NonNull View returnProductDisabledView,
      @NonNull RelativeLayout returnProductItemDetailsContainer,
      @NonNull FdTextView returnProductItemProductBrandTv,
      @NonNull FdImageView returnProductItemProductIv,
      @NonNull FdTextView returnProductItemProductMessageTv,
      @NonNull FdTextView returnProductItemProductNameTv,
      @NonNull FdTextView returnProductItemProductQuantityTv,
      @NonNull FdTextView returnProductItemProductSizeTv,
      @NonNull LinearLayout returnProductItemQuantityContainer,
      @NonNull LinearLayout returnProductItemReasonContainer,
      @NonNull FdTextView returnProductQuantityTv, @NonNull FdTextView returnProductReasonTv) {
    this.rootView = rootView;
    this.cbReturn = cbReturn;
    this.containerReturnProduct = containerReturnProduct;
    this.reasonsContainer = reasonsContainer;
    this.returnProductDisabledView = returnProductDisabledView;
    this.returnProductItemDetailsContainer = returnProductItemDetailsContainer;
    this.returnProductItemProductBrandTv = returnProductItemProductBrandTv;
    this.returnProductItemProductIv = returnProductItemProductIv;
    this.returnProductItemProductMessageTv = returnProductItemProductMessageTv;
    this.returnProductItemProductNameTv = returnProductItemProductNameTv;
    this.returnProductItemProductQuantityTv = returnProductItemProductQuantityTv;
    this.returnProductItemProductSizeTv = returnProductItemProductSizeTv;
    this.returnProductItemQuantityContainer = returnProductItemQuantityContainer;
    this.returnProductItemReasonContainer = returnProductItemReasonContainer;
    this.returnProductQuantityTv = returnProductQuantityTv;
    this.returnProductReasonTv = returnProductReasonTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root's own layout params from the XML are not applied.
   * Use the three-argument form when the target container is known.
   */
  @NonNull
  public static ReturnOrderProductsOverviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReturnOrderProductsOverviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching. The parent here only supplies layout
    // params, and the call returns the layout's own root, which is what bind needs; with true it
    // would return the parent instead.
    View root = inflater.inflate(R.layout.return_order_products_overview_item, parent, false);
    // A true attachToParent requires a non-null parent, because addView on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the required ids in a fixed order and stops at the first one that is not found. That
   * order decides which id the error names when several are missing.
   */
  @NonNull
  public static ReturnOrderProductsOverviewItemBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it still holds the id whose view was not
    // found.
    int id;
    // Labeled block: a failed lookup breaks out to the error path after it, while full success
    // returns from inside. The code after the block therefore runs only on failure.
    missingId: {
      id = R.id.cbReturn;
      // findChildViewById searches the root's descendants and returns null when none has the id.
      // The result is cast to the declared type, so a view of another class with this id throws
      // ClassCastException here instead of breaking out.
      AppCompatCheckBox cbReturn = ViewBindings.findChildViewById(rootView, id);
      if (cbReturn == null) {
        break missingId;
      }

      id = R.id.container_return_product;
      LinearLayout containerReturnProduct = ViewBindings.findChildViewById(rootView, id);
      if (containerReturnProduct == null) {
        break missingId;
      }

      id = R.id.reasons_container;
      LinearLayout reasonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (reasonsContainer == null) {
        break missingId;
      }

      id = R.id.returnProductDisabledView;
      View returnProductDisabledView = ViewBindings.findChildViewById(rootView, id);
      if (returnProductDisabledView == null) {
        break missingId;
      }

      id = R.id.returnProductItemDetailsContainer;
      RelativeLayout returnProductItemDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (returnProductItemDetailsContainer == null) {
        break missingId;
      }

      id = R.id.returnProductItemProductBrandTv;
      FdTextView returnProductItemProductBrandTv = ViewBindings.findChildViewById(rootView, id);
      if (returnProductItemProductBrandTv == null) {
        break missingId;
      }

      id = R.id.returnProductItemProductIv;
      FdImageView returnProductItemProductIv = ViewBindings.findChildViewById(rootView, id);
      if (returnProductItemProductIv == null) {
        break missingId;
      }

      id = R.id.returnProductItemProductMessageTv;
      FdTextView returnProductItemProductMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (returnProductItemProductMessageTv == null) {
        break missingId;
      }

      id = R.id.returnProductItemProductNameTv;
      FdTextView returnProductItemProductNameTv = ViewBindings.findChildViewById(rootView, id);
      if (returnProductItemProductNameTv == null) {
        break missingId;
      }

      id = R.id.returnProductItemProductQuantityTv;
      FdTextView returnProductItemProductQuantityTv = ViewBindings.findChildViewById(rootView, id);
      if (returnProductItemProductQuantityTv == null) {
        break missingId;
      }

      id = R.id.returnProductItemProductSizeTv;
      FdTextView returnProductItemProductSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (returnProductItemProductSizeTv == null) {
        break missingId;
      }

      id = R.id.returnProductItemQuantityContainer;
      LinearLayout returnProductItemQuantityContainer = ViewBindings.findChildViewById(rootView, id);
      if (returnProductItemQuantityContainer == null) {
        break missingId;
      }

      id = R.id.returnProductItemReasonContainer;
      LinearLayout returnProductItemReasonContainer = ViewBindings.findChildViewById(rootView, id);
      if (returnProductItemReasonContainer == null) {
        break missingId;
      }

      id = R.id.returnProductQuantityTv;
      FdTextView returnProductQuantityTv = ViewBindings.findChildViewById(rootView, id);
      if (returnProductQuantityTv == null) {
        break missingId;
      }

      id = R.id.returnProductReasonTv;
      FdTextView returnProductReasonTv = ViewBindings.findChildViewById(rootView, id);
      if (returnProductReasonTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the bound tree is not a ConstraintLayout, even
      // though every lookup passed.
      return new ReturnOrderProductsOverviewItemBinding((ConstraintLayout) rootView, cbReturn,
          containerReturnProduct, reasonsContainer, returnProductDisabledView,
          returnProductItemDetailsContainer, returnProductItemProductBrandTv,
          returnProductItemProductIv, returnProductItemProductMessageTv,
          returnProductItemProductNameTv, returnProductItemProductQuantityTv,
          returnProductItemProductSizeTv, returnProductItemQuantityContainer,
          returnProductItemReasonContainer, returnProductQuantityTv, returnProductReasonTv);
    }
    // Example: if reasons_container is absent, the block is left with id equal to
    // R.id.reasons_container. That id's full resource name is then appended to the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
