/*
 * Binds the item_profile_filter_detail_keys layout, a ConstraintLayout root holding two text
 * views. The root doubles as the container field, so it is reached by cast, while the two text
 * views are looked up by id. Both inflate overloads end in bind. bind either returns a complete
 * binding or throws, naming the first id it could not find.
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

/**
 * The private rootView and the public profileDetailFilterKeyContainer hold the same object, as
 * bind passes the one root to both.
 */
public final class ItemProfileFilterDetailKeysBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FdTextView installmentNumberFilterKeyTextView;

  @NonNull
  public final ConstraintLayout profileDetailFilterKeyContainer;

  @NonNull
  public final FdTextView profileDetailFilterKeyTextView;

  private ItemProfileFilterDetailKeysBinding(@NonNull ConstraintLayout rootView,
      @NonNull FdTextView installmentNumberFilterKeyTextView,
      @NonNull ConstraintLayout profileDetailFilterKeyContainer,
      @NonNull FdTextView profileDetailFilterKeyTextView) {
    this.rootView = rootView;
    this.installmentNumberFilterKeyTextView = installmentNumberFilterKeyTextView;
    this.profileDetailFilterKeyContainer = profileDetailFilterKeyContainer;
    this.profileDetailFilterKeyTextView = profileDetailFilterKeyTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileFilterDetailKeysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileFilterDetailKeysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false only borrows its layout params; a true attachToParent flag
    // then attaches through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_profile_filter_detail_keys, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileFilterDetailKeysBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // A break here skips the return, and the throw below reports whichever id was assigned last.
    missingId: {
      id = R.id.installmentNumberFilterKeyTextView;
      FdTextView installmentNumberFilterKeyTextView = ViewBindings.findChildViewById(rootView, id);
      if (installmentNumberFilterKeyTextView == null) {
        break missingId;
      }

      // The container is the root itself and is cast between the two lookups; a root that is not a
      // ConstraintLayout throws ClassCastException here, not the missing-id exception.
      ConstraintLayout profileDetailFilterKeyContainer = (ConstraintLayout) rootView;

      // Reassigning id after the cast matters: without it, a missing second text view would be
      // reported under the first view's id.
      id = R.id.profileDetailFilterKeyTextView;
      FdTextView profileDetailFilterKeyTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileDetailFilterKeyTextView == null) {
        break missingId;
      }

      return new ItemProfileFilterDetailKeysBinding((ConstraintLayout) rootView,
          installmentNumberFilterKeyTextView, profileDetailFilterKeyContainer,
          profileDetailFilterKeyTextView);
    }
    // getResourceName gives a package:type/name string. For example, if the first text view is
    // found but profileDetailFilterKeyTextView is absent, id was last set at the second lookup, so
    // the message ends with id/profileDetailFilterKeyTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
