/*
 * Binds shop_fragment_fpl_ext_rv, a LinearLayout root holding a search field and an expandable
 * list. inflate builds the tree and calls bind. bind finds both children by id, list first and
 * then search field, and either constructs the binding or throws, naming the first id not found.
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
import com.cymerio.android.controls.FdEditText;
import com.cymerio.android.controls.FdExpandableRecyclerView;

public final class ShopFragmentFplExtRvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FdExpandableRecyclerView fplExtRv;

  @NonNull
  public final FdEditText fplSearchEt;

  private ShopFragmentFplExtRvBinding(@NonNull LinearLayout rootView,
      @NonNull FdExpandableRecyclerView fplExtRv, @NonNull FdEditText fplSearchEt) {
    this.rootView = rootView;
    this.fplExtRv = fplExtRv;
    this.fplSearchEt = fplSearchEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopFragmentFplExtRvBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopFragmentFplExtRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the new root, which bind needs; the optional attach
    // happens on the next line, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.shop_fragment_fpl_ext_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopFragmentFplExtRvBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup, so after a break it still holds the id that failed.
    missingId: {
      id = R.id.fpl_ext_rv;
      FdExpandableRecyclerView fplExtRv = ViewBindings.findChildViewById(rootView, id);
      if (fplExtRv == null) {
        break missingId;
      }

      id = R.id.fpl_search_et;
      FdEditText fplSearchEt = ViewBindings.findChildViewById(rootView, id);
      if (fplSearchEt == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a ClassCastException for a non-LinearLayout
      // root happens only once both children were found.
      return new ShopFragmentFplExtRvBinding((LinearLayout) rootView, fplExtRv, fplSearchEt);
    }
    // Resolves the id to its resource name for the message. The exception type is
    // NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
