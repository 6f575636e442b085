/*
 * Binds the item_password_strength layout, whose root is a single View with no children. bind
 * stores that view twice, as the root and as passwordStrength, so both fields hold the same
 * object.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cymerio.android.R;

public final class ItemPasswordStrengthBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View passwordStrength;

  private ItemPasswordStrengthBinding(@NonNull View rootView, @NonNull View passwordStrength) {
    this.rootView = rootView;
    this.passwordStrength = passwordStrength;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPasswordStrengthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPasswordStrengthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens in the addView call below, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_password_strength, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPasswordStrengthBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast is needed because the field type is View, so bind accepts any root view; only a null
    // root is rejected, by the check above.
    View passwordStrength = rootView;

    return new ItemPasswordStrengthBinding(rootView, passwordStrength);
  }
}
