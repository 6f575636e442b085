/*
 * Binds the inflated size-selector layout, rooted in a LinearLayout, to typed fields for its back
 * image, containers, two RecyclerViews, text views and a ViewSwitcher. Both inflate overloads call
 * bind, which finds eight children in alphabetical order of their ids and throws a
 * NullPointerException naming the first one missing. No field besides rootView refers to the root
 * itself.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class ShopFragmentProductDetailsSizeSelectorBinding implements ViewBinding {
  /**
   * The top-level LinearLayout returned by getRoot; bind casts the given view to this type after
   * all children are found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView buttonBack;

  @NonNull
  public final LinearLayout buttonsSizeLl;

  @NonNull
  public final LinearLayout originalSizesContainer;

  @NonNull
  public final RecyclerView sizeSelectorRv;

  @NonNull
  public final FdTextView sizeSelectorTitleTv;

  @NonNull
  public final RecyclerView tableOriginalSizeRv;

  @NonNull
  public final FdTextView tableSizesTv;

  /**
   * A ViewSwitcher shows one of its two child views at a time; it is bound like any other child
   * here.
   */
  @NonNull
  public final ViewSwitcher tableSizesVs;

  /**
   * Private, so only bind creates instances, and only once every child argument is non-null.
   */
  private ShopFragmentProductDetailsSizeSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView buttonBack, @NonNull LinearLayout buttonsSizeLl,
      @NonNull LinearLayout originalSizesContainer, @NonNull RecyclerView sizeSelectorRv,
      @NonNull FdTextView sizeSelectorTitleTv, @NonNull RecyclerView tableOriginalSizeRv,
      @NonNull FdTextView tableSizesTv, @NonNull ViewSwitcher tableSizesVs) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonsSizeLl = buttonsSizeLl;
    this.originalSizesContainer = originalSizesContainer;
    this.sizeSelectorRv = sizeSelectorRv;
    this.sizeSelectorTitleTv = sizeSelectorTitleTv;
    this.tableOriginalSizeRv = tableOriginalSizeRv;
    this.tableSizesTv = tableSizesTv;
    this.tableSizesVs = tableSizesVs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopFragmentProductDetailsSizeSelectorBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates unattached and without container layout params; the caller must add the root to a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopFragmentProductDetailsSizeSelectorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs;
    // attachment, if asked for, happens through addView, so a null parent with attachToParent true
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.shop_fragment_product_details_size_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopFragmentProductDetailsSizeSelectorBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that when the block is left early it identifies the child
    // that was not found.
    int id;
    // A break from this labelled block skips the return and falls through to the throw; if only
    // table_sizes_tv is absent, seven lookups run, id ends as R.id.table_sizes_tv, and that name
    // goes into the message.
    missingId: {
      id = R.id.button_back;
      AppCompatImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttons_size_ll;
      LinearLayout buttonsSizeLl = ViewBindings.findChildViewById(rootView, id);
      if (buttonsSizeLl == null) {
        break missingId;
      }

      id = R.id.original_sizes_container;
      LinearLayout originalSizesContainer = ViewBindings.findChildViewById(rootView, id);
      if (originalSizesContainer == null) {
        break missingId;
      }

      id = R.id.size_selector_rv;
      RecyclerView sizeSelectorRv = ViewBindings.findChildViewById(rootView, id);
      if (sizeSelectorRv == null) {
        break missingId;
      }

      id = R.id.size_selector_title_tv;
      FdTextView sizeSelectorTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (sizeSelectorTitleTv == null) {
        break missingId;
      }

      id = R.id.table_original_size_rv;
      RecyclerView tableOriginalSizeRv = ViewBindings.findChildViewById(rootView, id);
      if (tableOriginalSizeRv == null) {
        break missingId;
      }

      id = R.id.table_sizes_tv;
      FdTextView tableSizesTv = ViewBindings.findChildViewById(rootView, id);
      if (tableSizesTv == null) {
        break missingId;
      }

      id = R.id.table_sizes_vs;
      ViewSwitcher tableSizesVs = ViewBindings.findChildViewById(rootView, id);
      if (tableSizesVs == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all eight lookups succeed; a root of another type
      // then throws ClassCastException.
      return new ShopFragmentProductDetailsSizeSelectorBinding((LinearLayout) rootView, buttonBack,
          buttonsSizeLl, originalSizesContainer, sizeSelectorRv, sizeSelectorTitleTv,
          tableOriginalSizeRv, tableSizesTv, tableSizesVs);
    }
    // getResourceName maps the numeric id stored in id to its readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
