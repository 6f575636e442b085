/*
 * Binds dialog_button, a layout whose root is itself an FdButton, so the binding has no child
 * fields and getRoot returns that button. inflate creates the view, and bind only checks it for
 * null and casts it.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdButton;

public final class DialogButtonBinding implements ViewBinding {
  @NonNull
  private final FdButton rootView;

  private DialogButtonBinding(@NonNull FdButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FdButton getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogButtonBinding bind(@NonNull View rootView) {
    // Checked explicitly because there is no child lookup that would fail first. A view that is
    // not an FdButton passes this check and then throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogButtonBinding((FdButton) rootView);
  }
}
