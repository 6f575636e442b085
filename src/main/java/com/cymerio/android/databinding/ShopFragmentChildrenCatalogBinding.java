/*
 * Binds the views of the shop_fragment_children_catalog layout: a LinearLayout root holding a
 * RecyclerView and an FdEditText. Inflating hands the root to bind, which looks up both children
 * by id and throws, naming the first one it cannot find.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdEditText;

public final class ShopFragmentChildrenCatalogBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view handed to bind, cast to LinearLayout once both children
   * are found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView catalogChildrenRv;

  @NonNull
  public final FdEditText catalogSearchEt;

  private ShopFragmentChildrenCatalogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView catalogChildrenRv, @NonNull FdEditText catalogSearchEt) {
    this.rootView = rootView;
    this.catalogChildrenRv = catalogChildrenRv;
    this.catalogSearchEt = catalogSearchEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopFragmentChildrenCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopFragmentChildrenCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; when attachToParent is true the root is added by
    // hand, and the parent must be non-null.
    View root = inflater.inflate(R.layout.shop_fragment_children_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopFragmentChildrenCatalogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // The RecyclerView is looked up first, so if both children are missing the message names
      // catalog_children_rv.
      id = R.id.catalog_children_rv;
      RecyclerView catalogChildrenRv = ViewBindings.findChildViewById(rootView, id);
      if (catalogChildrenRv == null) {
        break missingId;
      }

      id = R.id.catalog_search_et;
      FdEditText catalogSearchEt = ViewBindings.findChildViewById(rootView, id);
      if (catalogSearchEt == null) {
        break missingId;
      }

      return new ShopFragmentChildrenCatalogBinding((LinearLayout) rootView, catalogChildrenRv,
          catalogSearchEt);
    }
    // Only reached through a break, so id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
