/*
 * Binds the snackbar_view layout: a LinearLayout root holding an FdButton and an FdTextView, both
 * found by id in bind and exposed as public final fields. inflate creates the tree detached, adds
 * it to the parent if asked, then binds it, and bind reports the first missing view by its
 * resource name.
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
import com.cymerio.android.controls.FdButton;
import com.cymerio.android.controls.FdTextView;

public final class SnackbarViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FdButton snackbarActionBtn;

  @NonNull
  public final FdTextView snackbarTextTv;

  private SnackbarViewBinding(@NonNull LinearLayout rootView,
      @NonNull FdButton snackbarActionBtn, @NonNull FdTextView snackbarTextTv) {
    this.rootView = rootView;
    this.snackbarActionBtn = snackbarActionBtn;
    this.snackbarTextTv = snackbarTextTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only to build LayoutParams; the root is added separately so
    // inflate returns the layout root, not the parent. attachToParent true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.snackbar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackbarViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is checked first, so if both views are missing the error names
      // snackbar_action_btn.
      id = R.id.snackbar_action_btn;
      FdButton snackbarActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (snackbarActionBtn == null) {
        break missingId;
      }

      id = R.id.snackbar_text_tv;
      FdTextView snackbarTextTv = ViewBindings.findChildViewById(rootView, id);
      if (snackbarTextTv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new SnackbarViewBinding((LinearLayout) rootView, snackbarActionBtn, snackbarTextTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
