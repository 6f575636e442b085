/*
 * Binds the fragment_fd_dialog layout, rooted in a LinearLayout, to its two required text views, a
 * title and a message. inflate creates the tree and passes it to bind. bind resolves both ids and
 * either builds the binding or throws for the missing one.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

/**
 * Holds only final references, set once by the private constructor.
 */
public final class FragmentFdDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FdTextView dialogMessageTv;

  @NonNull
  public final FdTextView dialogTitleTv;

  /**
   * Reached only from bind after both lookups succeeded.
   */
  private FragmentFdDialogBinding(@NonNull LinearLayout rootView,
      @NonNull FdTextView dialogMessageTv, @NonNull FdTextView dialogTitleTv) {
    this.rootView = rootView;
    this.dialogMessageTv = dialogMessageTv;
    this.dialogTitleTv = dialogTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFdDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false); the root is not attached and gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because parent.addView is called on it.
   */
  @NonNull
  public static FragmentFdDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fd_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The message lookup runs first, so when both views are absent the error names dialogMessageTv.
   */
  @NonNull
  public static FragmentFdDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.dialogMessageTv;
      FdTextView dialogMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessageTv == null) {
        break missingId;
      }

      id = R.id.dialogTitleTv;
      FdTextView dialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      // The LinearLayout cast is applied only after both children are found; a root of another
      // type then fails with ClassCastException.
      return new FragmentFdDialogBinding((LinearLayout) rootView, dialogMessageTv, dialogTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
