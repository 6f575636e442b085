/*
 * Binds the extra_fields_fragment_bottom_sheet layout, exposing a close handle, a title, an input
 * area with its edit text and OK button, and a recycler view for options. inflate builds the view
 * tree and hands its root to bind, which makes six lookups in a fixed order. bind builds the
 * binding only when every lookup succeeds; otherwise it throws, naming the first view it could not
 * find. All fields are final, so a binding stays tied to the one view tree it was made from, and a
 * fresh tree needs a fresh inflate.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdButton;
import com.cymerio.android.controls.FdEditText;
import com.cymerio.android.controls.FdTextView;

public final class ExtraFieldsFragmentBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView closeHandle;

  @NonNull
  public final FdTextView extraFieldTitleTextView;

  @NonNull
  public final ConstraintLayout inputContainerLayout;

  @NonNull
  public final FdEditText inputEditText;

  @NonNull
  public final FdButton inputOkButton;

  @NonNull
  public final RecyclerView optionsRecyclerView;

  /**
   * Only bind calls this constructor, so every reference it receives has already passed a null
   * check.
   */
  private ExtraFieldsFragmentBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView closeHandle, @NonNull FdTextView extraFieldTitleTextView,
      @NonNull ConstraintLayout inputContainerLayout, @NonNull FdEditText inputEditText,
      @NonNull FdButton inputOkButton, @NonNull RecyclerView optionsRecyclerView) {
    this.rootView = rootView;
    this.closeHandle = closeHandle;
    this.extraFieldTitleTextView = extraFieldTitleTextView;
    this.inputContainerLayout = inputContainerLayout;
    this.inputEditText = inputEditText;
    this.inputOkButton = inputOkButton;
    this.optionsRecyclerView = optionsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtraFieldsFragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params; the caller attaches getRoot
    // wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtraFieldsFragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.extra_fields_fragment_bottom_sheet, parent, false);
    // Passing attachToParent true with a null parent fails at addView, so callers that attach must
    // pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtraFieldsFragmentBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order only affects the error. If input_edit_text and options_recycler_view are both
    // absent, id stops at input_edit_text, and that is the name reported.
    missingId: {
      id = R.id.close_handle;
      AppCompatImageView closeHandle = ViewBindings.findChildViewById(rootView, id);
      if (closeHandle == null) {
        break missingId;
      }

      id = R.id.extra_field_title_text_view;
      FdTextView extraFieldTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (extraFieldTitleTextView == null) {
        break missingId;
      }

      // Each search starts from rootView, so finding input_container_layout says nothing about
      // input_edit_text or input_ok_button; each of them is checked on its own below.
      id = R.id.input_container_layout;
      ConstraintLayout inputContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputContainerLayout == null) {
        break missingId;
      }

      id = R.id.input_edit_text;
      FdEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.input_ok_button;
      FdButton inputOkButton = ViewBindings.findChildViewById(rootView, id);
      if (inputOkButton == null) {
        break missingId;
      }

      id = R.id.options_recycler_view;
      RecyclerView optionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (optionsRecyclerView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout at the top of the layout.
      return new ExtraFieldsFragmentBottomSheetBinding((LinearLayout) rootView, closeHandle,
          extraFieldTitleTextView, inputContainerLayout, inputEditText, inputOkButton,
          optionsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
