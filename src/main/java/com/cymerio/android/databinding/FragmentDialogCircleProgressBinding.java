/*
 * Binds the fragment_dialog_circle_progress layout, rooted in a FrameLayout, to eight required
 * children. These are a ViewSwitcher, a CircularProgressIndicator, two LinearLayouts, a
 * ConstraintLayout and three text views. inflate builds the tree, and bind resolves every id in a
 * fixed order. The binding is constructed only when all eight are present; otherwise bind throws
 * for the first that is not. The binding keeps only final references and adds no behaviour of its
 * own.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * The fields are flat even where the layout may nest one of these views inside another, because
 * the lookups in bind reach descendants at any depth beneath the root.
 */
public final class FragmentDialogCircleProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The view with id bottomVs must be a ViewSwitcher or a subclass, because the generic lookup
   * result is cast to this type when it is assigned in bind.
   */
  @NonNull
  public final ViewSwitcher bottomVs;

  @NonNull
  public final LinearLayout buttonContentLl;

  @NonNull
  public final CircularProgressIndicator circularProgressBar;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final FdTextView dialogMessageTv;

  @NonNull
  public final FdTextView dialogTitleTv;

  @NonNull
  public final ConstraintLayout progressBarContentLl;

  @NonNull
  public final FdTextView timerTextView;

  /**
   * Called only from bind, once all eight lookups returned non-null.
   */
  private FragmentDialogCircleProgressBinding(@NonNull FrameLayout rootView,
      @NonNull ViewSwitcher bottomVs, @NonNull LinearLayout buttonContentLl,
      @NonNull CircularProgressIndicator circularProgressBar,
      @NonNull LinearLayout contentLl, @NonNull FdTextView dialogMessageTv,
      @NonNull FdTextView dialogTitleTv, @NonNull ConstraintLayout progressBarContentLl,
      @NonNull FdTextView timerTextView) {
    this.rootView = rootView;
    this.bottomVs = bottomVs;
    this.buttonContentLl = buttonContentLl;
    this.circularProgressBar = circularProgressBar;
    this.contentLl = contentLl;
    this.dialogMessageTv = dialogMessageTv;
    this.dialogTitleTv = dialogTitleTv;
    this.progressBarContentLl = progressBarContentLl;
    this.timerTextView = timerTextView;
  }

  /**
   * Returns the root typed as FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false), leaving the root detached.
   */
  @NonNull
  public static FragmentDialogCircleProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since parent.addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentDialogCircleProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent only contributes layout params, and attaching happens
    // just below.
    View root = inflater.inflate(R.layout.fragment_dialog_circle_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for the first absent id. A view present under an id but of another
   * type fails with ClassCastException at its assignment, since the generic result is cast to the
   * declared local type.
   */
  @NonNull
  public static FragmentDialogCircleProgressBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // The block ends in a return, so the error lines after it run only after a break, with id set
    // to the failing lookup. If circularProgressBar is absent, the message names it and later ids
    // such as timerTextView are never looked up.
    missingId: {
      id = R.id.bottomVs;
      ViewSwitcher bottomVs = ViewBindings.findChildViewById(rootView, id);
      if (bottomVs == null) {
        break missingId;
      }

      id = R.id.buttonContentLl;
      LinearLayout buttonContentLl = ViewBindings.findChildViewById(rootView, id);
      if (buttonContentLl == null) {
        break missingId;
      }

      id = R.id.circularProgressBar;
      CircularProgressIndicator circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.contentLl;
      LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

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

      id = R.id.progressBarContentLl;
      ConstraintLayout progressBarContentLl = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContentLl == null) {
        break missingId;
      }

      id = R.id.timerTextView;
      FdTextView timerTextView = ViewBindings.findChildViewById(rootView, id);
      if (timerTextView == null) {
        break missingId;
      }

      return new FragmentDialogCircleProgressBinding((FrameLayout) rootView, bottomVs,
          buttonContentLl, circularProgressBar, contentLl, dialogMessageTv, dialogTitleTv,
          progressBarContentLl, timerTextView);
    }
    // The resource name, of the form package:id/entry, lets the message identify the id instead of
    // showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
