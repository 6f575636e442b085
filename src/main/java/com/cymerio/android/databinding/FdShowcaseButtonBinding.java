/*
 * Wraps the fd_showcase_button layout, whose root is itself a Button, so the binding holds only
 * that root and bind looks up no children.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cymerio.android.R;

public final class FdShowcaseButtonBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  private FdShowcaseButtonBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static FdShowcaseButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FdShowcaseButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fd_showcase_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FdShowcaseButtonBinding bind(@NonNull View rootView) {
    // Casting null would succeed and store a null root, so this explicit check makes a null
    // argument fail at once with a named NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Button throws ClassCastException here.
    return new FdShowcaseButtonBinding((Button) rootView);
  }
}
