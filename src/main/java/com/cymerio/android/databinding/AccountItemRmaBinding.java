/*
 * Gives typed access to the views of the account_item_rma layout: a card with several text views,
 * an arrow image, a divider and a product thumbnail list inside a frame. Both inflate overloads
 * inflate the layout and pass the new root to bind. bind looks up every required child by id and
 * calls the private constructor only once all of them are found, so a returned binding never has a
 * null field. Callers that already hold an inflated view call bind directly, and getRoot hands
 * back the card that was bound.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;
import com.google.android.material.card.MaterialCardView;

public final class AccountItemRmaBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final View itemReturnDivider;

  @NonNull
  public final FdImageView rmaItemReturnArrowIv;

  @NonNull
  public final FdTextView rmaItemReturnDateTv;

  @NonNull
  public final FdTextView rmaItemReturnIdTv;

  @NonNull
  public final FdTextView rmaItemReturnStatusTv;

  @NonNull
  public final FdTextView rmaItemReturnTypeTv;

  @NonNull
  public final RecyclerView rmaProductsThumbnails;

  @NonNull
  public final FrameLayout rmaProductsThumbnailsContainer;

  private AccountItemRmaBinding(@NonNull MaterialCardView rootView,
      @NonNull View itemReturnDivider, @NonNull FdImageView rmaItemReturnArrowIv,
      @NonNull FdTextView rmaItemReturnDateTv, @NonNull FdTextView rmaItemReturnIdTv,
      @NonNull FdTextView rmaItemReturnStatusTv, @NonNull FdTextView rmaItemReturnTypeTv,
      @NonNull RecyclerView rmaProductsThumbnails,
      @NonNull FrameLayout rmaProductsThumbnailsContainer) {
    this.rootView = rootView;
    this.itemReturnDivider = itemReturnDivider;
    this.rmaItemReturnArrowIv = rmaItemReturnArrowIv;
    this.rmaItemReturnDateTv = rmaItemReturnDateTv;
    this.rmaItemReturnIdTv = rmaItemReturnIdTv;
    this.rmaItemReturnStatusTv = rmaItemReturnStatusTv;
    this.rmaItemReturnTypeTv = rmaItemReturnTypeTv;
    this.rmaProductsThumbnails = rmaProductsThumbnails;
    this.rmaProductsThumbnailsContainer = rmaProductsThumbnailsContainer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountItemRmaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountItemRmaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout params for the root, but
    // attach is always false. Attaching happens in the addView below, so bind always gets the
    // layout's own root rather than the parent. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.account_item_rma, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountItemRmaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first view not
    // found, and later views are not checked. For example, if the divider is found but the arrow
    // is not, the exception names rma_item_return_arrow_iv.
    missingId: {
      id = R.id.item_return_divider;
      View itemReturnDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemReturnDivider == null) {
        break missingId;
      }

      id = R.id.rma_item_return_arrow_iv;
      FdImageView rmaItemReturnArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (rmaItemReturnArrowIv == null) {
        break missingId;
      }

      id = R.id.rma_item_return_date_tv;
      FdTextView rmaItemReturnDateTv = ViewBindings.findChildViewById(rootView, id);
      if (rmaItemReturnDateTv == null) {
        break missingId;
      }

      id = R.id.rma_item_return_id_tv;
      FdTextView rmaItemReturnIdTv = ViewBindings.findChildViewById(rootView, id);
      if (rmaItemReturnIdTv == null) {
        break missingId;
      }

      id = R.id.rma_item_return_status_tv;
      FdTextView rmaItemReturnStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (rmaItemReturnStatusTv == null) {
        break missingId;
      }

      id = R.id.rma_item_return_type_tv;
      FdTextView rmaItemReturnTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (rmaItemReturnTypeTv == null) {
        break missingId;
      }

      id = R.id.rma_products_thumbnails;
      RecyclerView rmaProductsThumbnails = ViewBindings.findChildViewById(rootView, id);
      if (rmaProductsThumbnails == null) {
        break missingId;
      }

      id = R.id.rma_products_thumbnails_container;
      FrameLayout rmaProductsThumbnailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (rmaProductsThumbnailsContainer == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast assumes the root is a
      // MaterialCardView and throws ClassCastException otherwise.
      return new AccountItemRmaBinding((MaterialCardView) rootView, itemReturnDivider,
          rmaItemReturnArrowIv, rmaItemReturnDateTv, rmaItemReturnIdTv, rmaItemReturnStatusTv,
          rmaItemReturnTypeTv, rmaProductsThumbnails, rmaProductsThumbnailsContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message can be
    // read.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child fails here as a NullPointerException instead of yielding a partly filled
    // binding, which keeps the @NonNull promise of every public field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
