/*
 * Binds the suggestion_edit_text layout, a ConstraintLayout root with eleven required views: two
 * Barriers, a Guideline, an FdEditText, a ViewSwitcher, three FdTextView fields, a ProgressBar, an
 * FdImageView and an FdExpandableSpinner. The inflate overloads build the view tree and hand it to
 * bind, which resolves each view by id in a fixed order and then passes them all to the private
 * constructor. Barrier and Guideline are bound like ordinary views, so a layout lacking any of
 * them fails in bind rather than leaving a null field.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdEditText;
import com.cymerio.android.controls.FdExpandableSpinner;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;

public final class SuggestionEditTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier setBarrier;

  @NonNull
  public final FdTextView setErrorTv;

  @NonNull
  public final Guideline setGuideline;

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
  public final Barrier setRightBarrier;

  @NonNull
  public final FdImageView setRightIv;

  @NonNull
  public final FdExpandableSpinner setSuggestionEsp;

  /**
   * Private, so bind is the only way to create a binding and each field holds a view that passed a
   * null check.
   */
  private SuggestionEditTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier setBarrier, @NonNull FdTextView setErrorTv,
      @NonNull Guideline setGuideline, @NonNull FdEditText setInputEt,
      @NonNull ViewSwitcher setInputVs, @NonNull FdTextView setLabelSecondaryTv,
      @NonNull FdTextView setLabelTv, @NonNull ProgressBar setPb, @NonNull Barrier setRightBarrier,
      @NonNull FdImageView setRightIv, @NonNull FdExpandableSpinner setSuggestionEsp) {
    this.rootView = rootView;
    this.setBarrier = setBarrier;
    this.setErrorTv = setErrorTv;
    this.setGuideline = setGuideline;
    this.setInputEt = setInputEt;
    this.setInputVs = setInputVs;
    this.setLabelSecondaryTv = setLabelSecondaryTv;
    this.setLabelTv = setLabelTv;
    this.setPb = setPb;
    this.setRightBarrier = setRightBarrier;
    this.setRightIv = setRightIv;
    this.setSuggestionEsp = setSuggestionEsp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestionEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as parent means the root's layout_ attributes have no container to build
    // LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestionEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root; the parent,
    // when given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.suggestion_edit_text, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestionEditTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null. With set_barrier present and both
      // set_guideline and set_pb absent, the exception names set_guideline, because it is checked
      // before set_pb.
      id = R.id.set_barrier;
      Barrier setBarrier = ViewBindings.findChildViewById(rootView, id);
      if (setBarrier == null) {
        break missingId;
      }

      id = R.id.set_error_tv;
      FdTextView setErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (setErrorTv == null) {
        break missingId;
      }

      id = R.id.set_guideline;
      Guideline setGuideline = ViewBindings.findChildViewById(rootView, id);
      if (setGuideline == null) {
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

      id = R.id.set_right_barrier;
      Barrier setRightBarrier = ViewBindings.findChildViewById(rootView, id);
      if (setRightBarrier == null) {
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

      // A root of any type other than ConstraintLayout throws ClassCastException at this cast,
      // after all lookups have passed.
      return new SuggestionEditTextBinding((ConstraintLayout) rootView, setBarrier, setErrorTv,
          setGuideline, setInputEt, setInputVs, setLabelSecondaryTv, setLabelTv, setPb,
          setRightBarrier, setRightIv, setSuggestionEsp);
    }
    // Only reached through a break; id holds the last id assigned, which is the one whose lookup
    // returned null, and getResourceName turns it into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
