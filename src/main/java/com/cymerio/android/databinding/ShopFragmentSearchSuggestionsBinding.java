/*
 * Binds the views of the shop_fragment_search_suggestions layout, whose root is a
 * ConstraintLayout, to typed fields. The inflate overloads create the layout and pass its root to
 * bind. bind treats the root itself as campaignSearchContainer, then fetches seven children by id
 * in a fixed order, and builds the binding only after every lookup has succeeded. The first id
 * that finds nothing stops the sequence and is reported by resource name in a
 * NullPointerException.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdEditText;
import com.cymerio.android.controls.FdTextView;

public final class ShopFragmentSearchSuggestionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind takes it from the root by cast and not by a
   * child lookup.
   */
  @NonNull
  public final ConstraintLayout campaignSearchContainer;

  @NonNull
  public final ImageView catalogCloseSearchBtn;

  @NonNull
  public final ConstraintLayout catalogInfo;

  @NonNull
  public final LinearLayout catalogSearchBar;

  @NonNull
  public final FdEditText catalogSearchEt;

  @NonNull
  public final ListView catalogSearchSuggestionsLv;

  @NonNull
  public final FdTextView catalogSearchSuggestionsTvInfo;

  @NonNull
  public final AppCompatImageView infoImageView;

  private ShopFragmentSearchSuggestionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout campaignSearchContainer,
      @NonNull ImageView catalogCloseSearchBtn, @NonNull ConstraintLayout catalogInfo,
      @NonNull LinearLayout catalogSearchBar, @NonNull FdEditText catalogSearchEt,
      @NonNull ListView catalogSearchSuggestionsLv,
      @NonNull FdTextView catalogSearchSuggestionsTvInfo,
      @NonNull AppCompatImageView infoImageView) {
    this.rootView = rootView;
    this.campaignSearchContainer = campaignSearchContainer;
    this.catalogCloseSearchBtn = catalogCloseSearchBtn;
    this.catalogInfo = catalogInfo;
    this.catalogSearchBar = catalogSearchBar;
    this.catalogSearchEt = catalogSearchEt;
    this.catalogSearchSuggestionsLv = catalogSearchSuggestionsLv;
    this.catalogSearchSuggestionsTvInfo = catalogSearchSuggestionsTvInfo;
    this.infoImageView = infoImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopFragmentSearchSuggestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopFragmentSearchSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching layout params. Attaching is left
    // to addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.shop_fragment_search_suggestions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopFragmentSearchSuggestionsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id.
    int id;
    missingId: {
      // The root is cast rather than searched for. A root of another type therefore fails here
      // with ClassCastException before any id is checked.
      ConstraintLayout campaignSearchContainer = (ConstraintLayout) rootView;

      // id is overwritten before each lookup. If catalog_info is absent, for example, id still
      // holds catalog_info when the break fires, so that name is reported and the five later
      // lookups never run.
      id = R.id.catalog_close_search_btn;
      ImageView catalogCloseSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (catalogCloseSearchBtn == null) {
        break missingId;
      }

      id = R.id.catalog_info;
      ConstraintLayout catalogInfo = ViewBindings.findChildViewById(rootView, id);
      if (catalogInfo == null) {
        break missingId;
      }

      id = R.id.catalog_search_bar;
      LinearLayout catalogSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (catalogSearchBar == null) {
        break missingId;
      }

      id = R.id.catalog_search_et;
      // findChildViewById is generic, so its result is assigned as FdEditText without a written
      // cast. A view of another class under this id fails with ClassCastException at this
      // assignment.
      FdEditText catalogSearchEt = ViewBindings.findChildViewById(rootView, id);
      if (catalogSearchEt == null) {
        break missingId;
      }

      id = R.id.catalog_search_suggestions_lv;
      ListView catalogSearchSuggestionsLv = ViewBindings.findChildViewById(rootView, id);
      if (catalogSearchSuggestionsLv == null) {
        break missingId;
      }

      id = R.id.catalog_search_suggestions_tv_info;
      FdTextView catalogSearchSuggestionsTvInfo = ViewBindings.findChildViewById(rootView, id);
      if (catalogSearchSuggestionsTvInfo == null) {
        break missingId;
      }

      id = R.id.info_image_view;
      AppCompatImageView infoImageView = ViewBindings.findChildViewById(rootView, id);
      if (infoImageView == null) {
        break missingId;
      }

      // This line is reached only when all seven lookups returned non-null, which is what lets
      // every field carry @NonNull.
      return new ShopFragmentSearchSuggestionsBinding((ConstraintLayout) rootView,
          campaignSearchContainer, catalogCloseSearchBtn, catalogInfo, catalogSearchBar,
          catalogSearchEt, catalogSearchSuggestionsLv, catalogSearchSuggestionsTvInfo,
          infoImageView);
    }
    // The int id becomes a full name in package:id/entry form, such as the entry catalog_info, so
    // the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
