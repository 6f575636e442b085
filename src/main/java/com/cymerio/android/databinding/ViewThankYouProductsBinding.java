/*
 * Binds a product list section: a title text view, a divider and a RecyclerView under a
 * ConstraintLayout root. Callers inflate or bind once, then fill the list and title through the
 * public fields. The binding holds no adapter or data of its own, only the view references found
 * in bind.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class ViewThankYouProductsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Only the reference is kept; nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView productsRv;

  @NonNull
  public final FdTextView titleTv;

  /**
   * Reached only from bind, after each argument has been checked for null.
   */
  private ViewThankYouProductsBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull RecyclerView productsRv, @NonNull FdTextView titleTv) {
    this.rootView = rootView;
    this.divider = divider;
    this.productsRv = productsRv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewThankYouProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, so the
    // returned view has none until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewThankYouProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_thank_you_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewThankYouProductsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets every failed lookup share one error path; id is updated before each
    // search so the break carries the ID that failed.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.products_rv;
      RecyclerView productsRv = ViewBindings.findChildViewById(rootView, id);
      if (productsRv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      FdTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ViewThankYouProductsBinding((ConstraintLayout) rootView, divider, productsRv,
          titleTv);
    }
    // Example: a layout lacking products_rv fails at the second lookup, so id is R.id.products_rv
    // and the exception names products_rv even if title_tv is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
