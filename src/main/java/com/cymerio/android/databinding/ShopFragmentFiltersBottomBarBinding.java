/*
 * Binds the shop_fragment_filters_bottom_bar layout, whose root is a ViewSwitcher holding three
 * progress buttons. inflate creates the tree and calls bind. bind finds the buttons by id and
 * builds the binding only if all three exist; otherwise it throws, naming the first missing id.
 * The root is exposed twice: as getRoot's value and as filterBottomBarVs.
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

public final class ShopFragmentFiltersBottomBarBinding implements ViewBinding {
  @NonNull
  private final ViewSwitcher rootView;

  @NonNull
  public final FdProgressButton filterApplyBtn;

  /**
   * Same object as the root: bind casts rootView instead of looking this view up by id.
   */
  @NonNull
  public final ViewSwitcher filterBottomBarVs;

  @NonNull
  public final FdProgressButton filterClearAllBtn;

  @NonNull
  public final FdProgressButton filterClearBtn;

  private ShopFragmentFiltersBottomBarBinding(@NonNull ViewSwitcher rootView,
      @NonNull FdProgressButton filterApplyBtn, @NonNull ViewSwitcher filterBottomBarVs,
      @NonNull FdProgressButton filterClearAllBtn, @NonNull FdProgressButton filterClearBtn) {
    this.rootView = rootView;
    this.filterApplyBtn = filterApplyBtn;
    this.filterBottomBarVs = filterBottomBarVs;
    this.filterClearAllBtn = filterClearAllBtn;
    this.filterClearBtn = filterClearBtn;
  }

  @Override
  @NonNull
  public ViewSwitcher getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopFragmentFiltersBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopFragmentFiltersBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind needs the new root, so the inflater is told not to attach and the view is added by
    // hand. If attachToParent is true and parent is null, addView fails.
    View root = inflater.inflate(R.layout.shop_fragment_filters_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopFragmentFiltersBottomBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in this order: apply, clear all, clear. id always holds the id being checked,
      // so the throw below can name it.
      id = R.id.filter_apply_btn;
      FdProgressButton filterApplyBtn = ViewBindings.findChildViewById(rootView, id);
      if (filterApplyBtn == null) {
        break missingId;
      }

      // This cast throws ClassCastException, before the two later lookups run, if bind is given a
      // view that is not a ViewSwitcher.
      ViewSwitcher filterBottomBarVs = (ViewSwitcher) rootView;

      id = R.id.filter_clear_all_btn;
      FdProgressButton filterClearAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (filterClearAllBtn == null) {
        break missingId;
      }

      id = R.id.filter_clear_btn;
      FdProgressButton filterClearBtn = ViewBindings.findChildViewById(rootView, id);
      if (filterClearBtn == null) {
        break missingId;
      }

      return new ShopFragmentFiltersBottomBarBinding((ViewSwitcher) rootView, filterApplyBtn,
          filterBottomBarVs, filterClearAllBtn, filterClearBtn);
    }
    // Reached only through a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
