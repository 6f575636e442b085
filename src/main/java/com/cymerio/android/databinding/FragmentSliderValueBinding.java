/*
 * Gathers the views of the slider-value layout into one object: a close handle, an OK button, and
 * a text input layout with its edit text. Both inflate overloads build the tree from
 * R.layout.fragment_slider_value and pass it to bind. bind finds each view by ID and hands them to
 * the private constructor, so a missing view fails the same way on every route. The fields are
 * final and set once, so an instance always refers to the tree it was built from.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdButton;
import com.cymerio.android.controls.FdTextInputEditText;
import com.cymerio.android.controls.FdTextInputLayout;

public final class FragmentSliderValueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeHandle;

  @NonNull
  public final FdButton inputOkButton;

  @NonNull
  public final FdTextInputEditText newValueInputEditText;

  @NonNull
  public final FdTextInputLayout newValueInputLayout;

  private FragmentSliderValueBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeHandle, @NonNull FdButton inputOkButton,
      @NonNull FdTextInputEditText newValueInputEditText,
      @NonNull FdTextInputLayout newValueInputLayout) {
    this.rootView = rootView;
    this.closeHandle = closeHandle;
    this.inputOkButton = inputOkButton;
    this.newValueInputEditText = newValueInputEditText;
    this.newValueInputLayout = newValueInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSliderValueBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root gets no layout params from a parent and is attached
    // nowhere; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSliderValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it, and attaching is
    // done by hand below. A true attachToParent with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_slider_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSliderValueBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its ID in id before searching, so a null result breaks out with id naming
    // the view that was missing. The lookups run in a fixed order and stop at the first missing
    // one.
    missingId: {
      id = R.id.close_handle;
      AppCompatImageView closeHandle = ViewBindings.findChildViewById(rootView, id);
      if (closeHandle == null) {
        break missingId;
      }

      id = R.id.input_ok_button;
      FdButton inputOkButton = ViewBindings.findChildViewById(rootView, id);
      if (inputOkButton == null) {
        break missingId;
      }

      id = R.id.new_value_input_edit_text;
      FdTextInputEditText newValueInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (newValueInputEditText == null) {
        break missingId;
      }

      id = R.id.new_value_input_layout;
      FdTextInputLayout newValueInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (newValueInputLayout == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout, and it is reached only after all four
      // children were found; any other root type throws ClassCastException here.
      return new FragmentSliderValueBinding((ConstraintLayout) rootView, closeHandle, inputOkButton,
          newValueInputEditText, newValueInputLayout);
    }
    // getResourceName returns the full name. If the close handle is found but the OK button is
    // not, the message ends in the package name followed by :id/input_ok_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
