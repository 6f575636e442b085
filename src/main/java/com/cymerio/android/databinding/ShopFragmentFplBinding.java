/*
 * Holds typed references to the shop_fragment_fpl layout: a FrameLayout root with an expandable
 * list and a plain View, both found by id. Both inflate overloads end in bind. bind returns a
 * binding only when both children exist, and otherwise throws NullPointerException with the
 * missing resource name.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdExpandableRecyclerView;

public final class ShopFragmentFplBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FdExpandableRecyclerView fplCategoryRv;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View fplShieldBtn;

  private ShopFragmentFplBinding(@NonNull FrameLayout rootView,
      @NonNull FdExpandableRecyclerView fplCategoryRv, @NonNull View fplShieldBtn) {
    this.rootView = rootView;
    this.fplCategoryRv = fplCategoryRv;
    this.fplShieldBtn = fplShieldBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopFragmentFplBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopFragmentFplBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's root, not the parent.
    // Attaching is then done by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.shop_fragment_fpl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopFragmentFplBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The list is checked before the shield view. If both are absent, only the list's id is
    // reported.
    missingId: {
      id = R.id.fpl_category_rv;
      FdExpandableRecyclerView fplCategoryRv = ViewBindings.findChildViewById(rootView, id);
      if (fplCategoryRv == null) {
        break missingId;
      }

      id = R.id.fpl_shield_btn;
      View fplShieldBtn = ViewBindings.findChildViewById(rootView, id);
      if (fplShieldBtn == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing child is reported before a
      // root that is not a FrameLayout causes a ClassCastException.
      return new ShopFragmentFplBinding((FrameLayout) rootView, fplCategoryRv, fplShieldBtn);
    }
    // Converts the id left by the failed step into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
