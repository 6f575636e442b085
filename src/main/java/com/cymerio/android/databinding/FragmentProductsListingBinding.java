/*
 * Binds the fragment_products_listing layout, whose ConstraintLayout root holds a single
 * RecyclerView. inflate builds the tree and passes it to bind, which looks up rvProductsList by
 * id. If that view is absent, bind throws with the id's resource name. Otherwise the binding keeps
 * both views for the caller.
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

public final class FragmentProductsListingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvProductsList;

  private FragmentProductsListingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvProductsList) {
    this.rootView = rootView;
    this.rvProductsList = rvProductsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductsListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductsListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below, so the inflater always returns the layout root
    // itself. When attaching, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_products_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductsListingBinding bind(@NonNull View rootView) {
    int id;
    // There is only one required view, so when the throw below is reached, id always names
    // rvProductsList.
    missingId: {
      id = R.id.rvProductsList;
      RecyclerView rvProductsList = ViewBindings.findChildViewById(rootView, id);
      if (rvProductsList == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds. A root of another type raises
      // ClassCastException rather than the missing-view message.
      return new FragmentProductsListingBinding((ConstraintLayout) rootView, rvProductsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
