/*
 * Binds a dialog layout whose root is a RoundedView. It holds a close floating action button, a
 * connect progress button, an image, and title and subtitle text views. The inflate overloads
 * create the hierarchy and pass its root to bind. bind finds each child in a fixed order and
 * builds the binding only when all five exist. Otherwise it throws with the resource name of the
 * first missing one, so none of the public fields is ever null.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdProgressButton;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.RoundedView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ReassociationWithEmagDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final RoundedView rootView;

  @NonNull
  public final FloatingActionButton closeFab;

  @NonNull
  public final FdProgressButton connectEmagBtn;

  @NonNull
  public final FdImageView connectEmagIv;

  @NonNull
  public final FdTextView connectEmagSubtitleTv;

  @NonNull
  public final FdTextView connectEmagTitleTv;

  private ReassociationWithEmagDialogFragmentBinding(@NonNull RoundedView rootView,
      @NonNull FloatingActionButton closeFab, @NonNull FdProgressButton connectEmagBtn,
      @NonNull FdImageView connectEmagIv, @NonNull FdTextView connectEmagSubtitleTv,
      @NonNull FdTextView connectEmagTitleTv) {
    this.rootView = rootView;
    this.closeFab = closeFab;
    this.connectEmagBtn = connectEmagBtn;
    this.connectEmagIv = connectEmagIv;
    this.connectEmagSubtitleTv = connectEmagSubtitleTv;
    this.connectEmagTitleTv = connectEmagTitleTv;
  }

  @Override
  @NonNull
  public RoundedView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReassociationWithEmagDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReassociationWithEmagDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root view, while parent still supplies its
    // layout params. Attaching, when requested, happens afterward through addView.
    View root = inflater.inflate(R.layout.reassociation_with_emag_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReassociationWithEmagDialogFragmentBinding bind(@NonNull View rootView) {
    // At any break, id holds the id of the lookup that just failed, and that id is what the
    // exception reports.
    int id;
    missingId: {
      // Views are looked up in this order: close button, connect button, image, subtitle, title.
      // The search stops at the first view that is not found.
      id = R.id.close_fab;
      FloatingActionButton closeFab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (closeFab == null) {
        break missingId;
      }

      id = R.id.connect_emag_btn;
      // Each cast fixes the expected class of the view behind its id. A view of another type
      // throws ClassCastException here.
      FdProgressButton connectEmagBtn = (FdProgressButton) ViewBindings.findChildViewById(rootView, id);
      if (connectEmagBtn == null) {
        break missingId;
      }

      id = R.id.connect_emag_iv;
      FdImageView connectEmagIv = (FdImageView) ViewBindings.findChildViewById(rootView, id);
      if (connectEmagIv == null) {
        break missingId;
      }

      id = R.id.connect_emag_subtitle_tv;
      FdTextView connectEmagSubtitleTv = (FdTextView) ViewBindings.findChildViewById(rootView, id);
      if (connectEmagSubtitleTv == null) {
        break missingId;
      }

      id = R.id.connect_emag_title_tv;
      FdTextView connectEmagTitleTv = (FdTextView) ViewBindings.findChildViewById(rootView, id);
      if (connectEmagTitleTv == null) {
        break missingId;
      }

      // The layout's root must be a RoundedView for this cast to succeed.
      return new ReassociationWithEmagDialogFragmentBinding((RoundedView) rootView, closeFab,
          connectEmagBtn, connectEmagIv, connectEmagSubtitleTv, connectEmagTitleTv);
    }
    // The numeric id is resolved to its resource name, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
