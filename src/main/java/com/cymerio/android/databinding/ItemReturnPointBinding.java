/*
 * Binds the item_return_point layout, a ConstraintLayout root with two FdTextViews for a return
 * point's address and name, into one object with direct field access. Callers inflate through
 * either inflate overload, or pass an existing root to bind; bind resolves both text views by id
 * and either returns the binding or throws on the first absent view.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class ItemReturnPointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FdTextView returnPointAddressTextView;

  @NonNull
  public final FdTextView returnPointNameTextView;

  private ItemReturnPointBinding(@NonNull ConstraintLayout rootView,
      @NonNull FdTextView returnPointAddressTextView, @NonNull FdTextView returnPointNameTextView) {
    this.rootView = rootView;
    this.returnPointAddressTextView = returnPointAddressTextView;
    this.returnPointNameTextView = returnPointNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReturnPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReturnPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_return_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReturnPointBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break out of the labelled block, it
      // still holds the id of the view that was not found.
      id = R.id.returnPointAddressTextView;
      FdTextView returnPointAddressTextView = ViewBindings.findChildViewById(rootView, id);
      if (returnPointAddressTextView == null) {
        break missingId;
      }

      id = R.id.returnPointNameTextView;
      FdTextView returnPointNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (returnPointNameTextView == null) {
        break missingId;
      }

      return new ItemReturnPointBinding((ConstraintLayout) rootView, returnPointAddressTextView,
          returnPointNameTextView);
    }
    // Example: if returnPointNameTextView is absent, id is R.id.returnPointNameTextView and
    // getResourceName gives its full name in package:id/entry form, which ends the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
