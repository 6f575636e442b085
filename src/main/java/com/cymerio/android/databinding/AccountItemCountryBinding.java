/*
 * Binds one country list row: a LinearLayout root holding name and code text views, a
 * ViewSwitcher, and two children typed only as View. inflate builds the row and passes its root to
 * bind, which finds the five children in a fixed order and only then builds the holder. A missing
 * child stops binding with a NullPointerException that names the child's resource ID, so a row is
 * never half bound.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class AccountItemCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FdTextView countryCodeTv;

  @NonNull
  public final ViewSwitcher countryCodeVs;

  @NonNull
  public final View countryItemBottomView;

  @NonNull
  public final View countryItemTopView;

  @NonNull
  public final FdTextView countryNameTv;

  private AccountItemCountryBinding(@NonNull LinearLayout rootView,
      @NonNull FdTextView countryCodeTv, @NonNull ViewSwitcher countryCodeVs,
      @NonNull View countryItemBottomView, @NonNull View countryItemTopView,
      @NonNull FdTextView countryNameTv) {
    this.rootView = rootView;
    this.countryCodeTv = countryCodeTv;
    this.countryCodeVs = countryCodeVs;
    this.countryItemBottomView = countryItemBottomView;
    this.countryItemTopView = countryItemTopView;
    this.countryNameTv = countryNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountItemCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater cannot resolve the root's layout_* attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountItemCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root is always the row's own LinearLayout. The optional addView
    // comes next and needs a non-null parent.
    View root = inflater.inflate(R.layout.account_item_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountItemCountryBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one is reported by its resource name.
    int id;
    // The lookup order is country_code_tv, country_code_vs, country_item_bottom_view,
    // country_item_top_view, country_name_tv. The first one absent is the one reported, since id
    // was last set for it.
    missingId: {
      id = R.id.country_code_tv;
      FdTextView countryCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeTv == null) {
        break missingId;
      }

      id = R.id.country_code_vs;
      // findChildViewById is generic, so a view with this ID that is not a ViewSwitcher throws
      // ClassCastException here rather than returning null.
      ViewSwitcher countryCodeVs = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeVs == null) {
        break missingId;
      }

      id = R.id.country_item_bottom_view;
      // This child is typed only as View, so any view carrying this ID satisfies the lookup.
      View countryItemBottomView = ViewBindings.findChildViewById(rootView, id);
      if (countryItemBottomView == null) {
        break missingId;
      }

      id = R.id.country_item_top_view;
      View countryItemTopView = ViewBindings.findChildViewById(rootView, id);
      if (countryItemTopView == null) {
        break missingId;
      }

      id = R.id.country_name_tv;
      FdTextView countryNameTv = ViewBindings.findChildViewById(rootView, id);
      if (countryNameTv == null) {
        break missingId;
      }

      return new AccountItemCountryBinding((LinearLayout) rootView, countryCodeTv, countryCodeVs,
          countryItemBottomView, countryItemTopView, countryNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
