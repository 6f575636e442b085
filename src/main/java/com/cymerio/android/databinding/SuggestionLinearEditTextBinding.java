/*
 * Binds the suggestion_linear_edit_text layout, a LinearLayout root with eight required views:
 * three FdTextView fields, an FdEditText, a ViewSwitcher, a ProgressBar, an FdImageView and an
 * FdExpandableSpinner. inflate builds the tree detached, adds it to the parent if asked, and
 * passes it to bind. bind finds each view by id in a fixed order, throws on the first one missing,
 * and only then builds the binding through the private constructor.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdEditText;
import com.cymerio.android.controls.FdExpandableSpinner;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;

public final class SuggestionLinearEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FdTextView setErrorTv;

  @NonNull
  public final FdEditText setInputEt;

  @NonNull
  public final ViewSwitcher setInputVs;

  @NonNull
  public final FdTextView setLabelSecondaryTv;

  @NonNull
  public final FdTextView setLabelTv;

  @NonNull
  public final ProgressBar setPb;

  @NonNull
  public final FdImageView setRightIv;

  @NonNull
  public final FdExpandableSpinner setSuggestionEsp;

  /**
   * Private, so bind is the only way in and no field is ever null.
   */
  private SuggestionLinearEditTextBinding(@NonNull LinearLayout rootView,
      @NonNull FdTextView setErrorTv, @NonNull FdEditText setInputEt,
      @NonNull ViewSwitcher setInputVs, @NonNull FdTextView setLabelSecondaryTv,
      @NonNull FdTextView setLabelTv, @NonNull ProgressBar setPb, @NonNull FdImageView setRightIv,
      @NonNull FdExpandableSpinner setSuggestionEsp) {
    this.rootView = rootView;
    this.setErrorTv = setErrorTv;
    this.setInputEt = setInputEt;
    this.setInputVs = setInputVs;
    this.setLabelSecondaryTv = setLabelSecondaryTv;
    this.setLabelTv = setLabelTv;
    this.setPb = setPb;
    this.setRightIv = setRightIv;
    this.setSuggestionEsp = setSuggestionEsp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestionLinearEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestionLinearEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the layout root; the parent, if given, only lends
    // LayoutParams.
    View root = inflater.inflate(R.layout.suggestion_linear_edit_text, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestionLinearEditTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the first missing view; if
      // set_error_tv is found but set_input_et is not, the message names set_input_et even if
      // later views are missing too.
      id = R.id.set_error_tv;
      FdTextView setErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (setErrorTv == null) {
        break missingId;
      }

      id = R.id.set_input_et;
      FdEditText setInputEt = ViewBindings.findChildViewById(rootView, id);
      if (setInputEt == null) {
        break missingId;
      }

      id = R.id.set_input_vs;
      ViewSwitcher setInputVs = ViewBindings.findChildViewById(rootView, id);
      if (setInputVs == null) {
        break missingId;
      }

      id = R.id.set_label_secondary_tv;
      FdTextView setLabelSecondaryTv = ViewBindings.findChildViewById(rootView, id);
      if (setLabelSecondaryTv == null) {
        break missingId;
      }

      id = R.id.set_label_tv;
      FdTextView setLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (setLabelTv == null) {
        break missingId;
      }

      id = R.id.set_pb;
      ProgressBar setPb = ViewBindings.findChildViewById(rootView, id);
      if (setPb == null) {
        break missingId;
      }

      id = R.id.set_right_iv;
      FdImageView setRightIv = ViewBindings.findChildViewById(rootView, id);
      if (setRightIv == null) {
        break missingId;
      }

      id = R.id.set_suggestion_esp;
      FdExpandableSpinner setSuggestionEsp = ViewBindings.findChildViewById(rootView, id);
      if (setSuggestionEsp == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new SuggestionLinearEditTextBinding((LinearLayout) rootView, setErrorTv, setInputEt,
          setInputVs, setLabelSecondaryTv, setLabelTv, setPb, setRightIv, setSuggestionEsp);
    }
    // getResourceName maps the int id to its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
