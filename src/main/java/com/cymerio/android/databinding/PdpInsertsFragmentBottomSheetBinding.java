/*
 * Binds the inserts bottom sheet layout, rooted at a LinearLayout, to two image views, a
 * RecyclerView and a title text view. Both inflate overloads inflate
 * pdp_inserts_fragment_bottom_sheet and pass the root to bind. bind looks up the four children in
 * order and throws, naming the first id it cannot find, or builds the binding from all of them.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class PdpInsertsFragmentBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView closeHandle;

  @NonNull
  public final AppCompatImageView closeImageView;

  @NonNull
  public final RecyclerView pdpInsertsRecyclerView;

  @NonNull
  public final FdTextView titleTextView;

  private PdpInsertsFragmentBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView closeHandle, @NonNull AppCompatImageView closeImageView,
      @NonNull RecyclerView pdpInsertsRecyclerView, @NonNull FdTextView titleTextView) {
    this.rootView = rootView;
    this.closeHandle = closeHandle;
    this.closeImageView = closeImageView;
    this.pdpInsertsRecyclerView = pdpInsertsRecyclerView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpInsertsFragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpInsertsFragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pdp_inserts_fragment_bottom_sheet, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpInsertsFragmentBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The two image views are checked first. A layout missing both close_handle and
      // pdpInsertsRecyclerView therefore reports close_handle, and nothing after it is searched.
      id = R.id.close_handle;
      AppCompatImageView closeHandle = ViewBindings.findChildViewById(rootView, id);
      if (closeHandle == null) {
        break missingId;
      }

      id = R.id.close_image_view;
      AppCompatImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.pdpInsertsRecyclerView;
      RecyclerView pdpInsertsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pdpInsertsRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      FdTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast requires the layout's root to be a
      // LinearLayout.
      return new PdpInsertsFragmentBottomSheetBinding((LinearLayout) rootView, closeHandle,
          closeImageView, pdpInsertsRecyclerView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
