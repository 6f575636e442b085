/*
 * Gathers the vendor screen's views into one object under a FrameLayout root. The views are a
 * nested scroll view, a back button, title, label, main-info and rating text views, a rating bar,
 * a list of info pages, a loading layout and a see-all-products button. Both inflate overloads
 * build the tree from R.layout.fragment_vendor and pass it to bind, which finds all ten views by
 * ID before the private constructor runs. The binding only hands out references: it sets no
 * adapter, text, rating or listener, so all of that is left to the code holding the instance.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdButton;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.LoadingLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentVendorBinding implements ViewBinding {
  /**
   * The root is a plain FrameLayout, unlike the thank-you binding, so the loading layout below is
   * a separate child view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView contentNsv;

  @NonNull
  public final FloatingActionButton vendorInfoBackBtn;

  @NonNull
  public final FdTextView vendorInfoLabelTv;

  /**
   * Only the reference is bound here; an adapter and layout manager must be set elsewhere before
   * the list shows anything.
   */
  @NonNull
  public final RecyclerView vendorInfoPagesRv;

  /**
   * This is a child found by ID under the FrameLayout root, so showing or hiding it does not hide
   * the root.
   */
  @NonNull
  public final LoadingLayout vendorLoadingLayout;

  @NonNull
  public final FdTextView vendorMainInfoTv;

  @NonNull
  public final AppCompatRatingBar vendorRatingBar;

  @NonNull
  public final FdTextView vendorRatingTv;

  @NonNull
  public final FdButton vendorSeeAllProductsBtn;

  @NonNull
  public final FdTextView vendorTitleTv;

  /**
   * The constructor assigns the references in the given order without checks. bind is its only
   * caller and supplies non-null values.
   */
  private FragmentVendorBinding(@NonNull FrameLayout rootView,
      @NonNull NestedScrollView contentNsv, @NonNull FloatingActionButton vendorInfoBackBtn,
      @NonNull FdTextView vendorInfoLabelTv, @NonNull RecyclerView vendorInfoPagesRv,
      @NonNull LoadingLayout vendorLoadingLayout, @NonNull FdTextView vendorMainInfoTv,
      @NonNull AppCompatRatingBar vendorRatingBar, @NonNull FdTextView vendorRatingTv,
      @NonNull FdButton vendorSeeAllProductsBtn, @NonNull FdTextView vendorTitleTv) {
    this.rootView = rootView;
    this.contentNsv = contentNsv;
    this.vendorInfoBackBtn = vendorInfoBackBtn;
    this.vendorInfoLabelTv = vendorInfoLabelTv;
    this.vendorInfoPagesRv = vendorInfoPagesRv;
    this.vendorLoadingLayout = vendorLoadingLayout;
    this.vendorMainInfoTv = vendorMainInfoTv;
    this.vendorRatingBar = vendorRatingBar;
    this.vendorRatingTv = vendorRatingTv;
    this.vendorSeeAllProductsBtn = vendorSeeAllProductsBtn;
    this.vendorTitleTv = vendorTitleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVendorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is detached and has no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVendorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params during inflation. Attaching happens through
    // addView, which fails with a NullPointerException if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.fragment_vendor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVendorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The ten lookups run in a fixed order, each setting id first. A null result breaks out at
    // once, so the later lookups are skipped and id names the first missing view. If content_nsv
    // and vendor_info_back_btn are found but vendor_info_label_tv is absent, the error reports
    // vendor_info_label_tv.
    missingId: {
      id = R.id.content_nsv;
      NestedScrollView contentNsv = ViewBindings.findChildViewById(rootView, id);
      if (contentNsv == null) {
        break missingId;
      }

      id = R.id.vendor_info_back_btn;
      FloatingActionButton vendorInfoBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (vendorInfoBackBtn == null) {
        break missingId;
      }

      id = R.id.vendor_info_label_tv;
      FdTextView vendorInfoLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (vendorInfoLabelTv == null) {
        break missingId;
      }

      id = R.id.vendor_info_pages_rv;
      RecyclerView vendorInfoPagesRv = ViewBindings.findChildViewById(rootView, id);
      if (vendorInfoPagesRv == null) {
        break missingId;
      }

      id = R.id.vendor_loading_layout;
      LoadingLayout vendorLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (vendorLoadingLayout == null) {
        break missingId;
      }

      id = R.id.vendor_main_info_tv;
      FdTextView vendorMainInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (vendorMainInfoTv == null) {
        break missingId;
      }

      id = R.id.vendor_rating_bar;
      AppCompatRatingBar vendorRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (vendorRatingBar == null) {
        break missingId;
      }

      id = R.id.vendor_rating_tv;
      FdTextView vendorRatingTv = ViewBindings.findChildViewById(rootView, id);
      if (vendorRatingTv == null) {
        break missingId;
      }

      id = R.id.vendor_see_all_products_btn;
      FdButton vendorSeeAllProductsBtn = ViewBindings.findChildViewById(rootView, id);
      if (vendorSeeAllProductsBtn == null) {
        break missingId;
      }

      id = R.id.vendor_title_tv;
      FdTextView vendorTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (vendorTitleTv == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout. It runs only after all ten children were
      // found, so a wrongly typed root shows up as ClassCastException rather than a missing-ID
      // error.
      return new FragmentVendorBinding((FrameLayout) rootView, contentNsv, vendorInfoBackBtn,
          vendorInfoLabelTv, vendorInfoPagesRv, vendorLoadingLayout, vendorMainInfoTv,
          vendorRatingBar, vendorRatingTv, vendorSeeAllProductsBtn, vendorTitleTv);
    }
    // The message uses the full resource name that getResourceName returns for the ID left in id
    // by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
