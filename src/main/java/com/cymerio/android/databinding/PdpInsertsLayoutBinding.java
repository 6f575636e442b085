/*
 * Inflates or wraps the pdp_inserts_layout layout, exposing its ConstraintLayout root, two text
 * views and a RecyclerView. Every child is required: bind resolves them in order and throws for
 * the first one it cannot find, so a constructed instance has no null fields.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class PdpInsertsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FdTextView countTextView;

  /**
   * Only the view reference is held; this class sets nothing on the list.
   */
  @NonNull
  public final RecyclerView pdpInsertsRecyclerView;

  @NonNull
  public final FdTextView titleTextView;

  private PdpInsertsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FdTextView countTextView, @NonNull RecyclerView pdpInsertsRecyclerView,
      @NonNull FdTextView titleTextView) {
    this.rootView = rootView;
    this.countTextView = countTextView;
    this.pdpInsertsRecyclerView = pdpInsertsRecyclerView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpInsertsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpInsertsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that bind gets the layout root even when a parent is given.
    // The addView below then attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.pdp_inserts_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpInsertsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A miss breaks to the code after this block, which turns the last assigned id into the
    // exception message.
    missingId: {
      id = R.id.countTextView;
      FdTextView countTextView = ViewBindings.findChildViewById(rootView, id);
      if (countTextView == null) {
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

      // Even when all three children are found, the root must also be a ConstraintLayout, or this
      // cast throws.
      return new PdpInsertsLayoutBinding((ConstraintLayout) rootView, countTextView,
          pdpInsertsRecyclerView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the prefix followed by the resource name, such as package:id/countTextView
    // when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
