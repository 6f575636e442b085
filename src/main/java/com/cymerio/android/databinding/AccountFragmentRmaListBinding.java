/*
 * Wraps the RMA list layout, rooted at a LoadingLayout, in typed fields: an empty-state
 * FdTextView, the root exposed again as rmaListLl, and a RecyclerView. inflate inflates detached,
 * optionally adds the root to a parent, and calls bind. bind looks up the text view first and the
 * RecyclerView second, and the first one missing is named in a NullPointerException.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.LoadingLayout;

public final class AccountFragmentRmaListBinding implements ViewBinding {
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final FdTextView rmaEmptyTv;

  /**
   * Holds the same object as rootView, assigned from the cast root in bind rather than looked up
   * by id.
   */
  @NonNull
  public final LoadingLayout rmaListLl;

  @NonNull
  public final RecyclerView rmaRv;

  private AccountFragmentRmaListBinding(@NonNull LoadingLayout rootView,
      @NonNull FdTextView rmaEmptyTv, @NonNull LoadingLayout rmaListLl,
      @NonNull RecyclerView rmaRv) {
    this.rootView = rootView;
    this.rmaEmptyTv = rmaEmptyTv;
    this.rmaListLl = rmaListLl;
    this.rmaRv = rmaRv;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFragmentRmaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFragmentRmaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below. Passing true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.account_fragment_rma_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFragmentRmaListBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the error path after the block reports whichever
    // required view was not found.
    int id;
    missingId: {
      id = R.id.rma_empty_tv;
      FdTextView rmaEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (rmaEmptyTv == null) {
        break missingId;
      }

      // The root cast sits between the two lookups. It throws ClassCastException for a
      // non-LoadingLayout root, but only after rma_empty_tv was found.
      LoadingLayout rmaListLl = (LoadingLayout) rootView;

      id = R.id.rma_rv;
      // If rma_empty_tv exists but rma_rv does not, id is R.id.rma_rv at the break and the message
      // names it.
      RecyclerView rmaRv = ViewBindings.findChildViewById(rootView, id);
      if (rmaRv == null) {
        break missingId;
      }

      return new AccountFragmentRmaListBinding((LoadingLayout) rootView, rmaEmptyTv, rmaListLl,
          rmaRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
