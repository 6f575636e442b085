/*
 * Binds a layout made of a single ImageButton with no named children, so the binding holds only
 * its root. bind rejects a null view and then casts, so the result wraps the passed view typed as
 * ImageButton.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cymerio.android.R;

/**
 * A binding-class for the {@code button_actionbar.xml} layout file. 
 * Contains references to the views of the layout, which then can be referenced in code.
 */
public final class ButtonActionbarBinding implements ViewBinding {
  @NonNull
  private final ImageButton rootView;

  private ButtonActionbarBinding(@NonNull ImageButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonActionbarBinding bind(@NonNull View rootView) {
    // A cast of null would succeed without error, so without this check a binding with a null root
    // could be built. Here it fails at once, with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null view of any type other than ImageButton throws ClassCastException at this cast.
    return new ButtonActionbarBinding((ImageButton) rootView);
  }
}
