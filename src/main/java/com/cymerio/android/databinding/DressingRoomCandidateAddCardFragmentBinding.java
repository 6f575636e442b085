/*
 * Binds dressing_room_candidate_add_card_fragment, whose root is a LoadingLayout, to nineteen
 * typed, final view fields. Most field names start with addCard, changePasswordError or
 * confirmEmailError; each of those groups has a ConstraintLayout, a button and FdTextView fields,
 * and addCard also has an ImageView and a RoundedView. closeFab stands apart. inflate builds the
 * tree and delegates to bind. bind resolves eighteen child IDs, casts the root, and only then
 * constructs the binding. An absent ID aborts with a NullPointerException naming the first one in
 * lookup order.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdButton;
import com.cymerio.android.controls.FdProgressButton;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.LoadingLayout;
import com.cymerio.android.controls.RoundedView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class DressingRoomCandidateAddCardFragmentBinding implements ViewBinding {
  /**
   * Same object as the public loadingLayout field; getRoot returns it typed as LoadingLayout.
   */
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final FdButton addCardButton;

  @NonNull
  public final FdTextView addCardDressingRoomTitleTv;

  @NonNull
  public final ImageView addCardImageIv;

  @NonNull
  public final RoundedView addCardImageRdv;

  @NonNull
  public final ConstraintLayout addCardLayout;

  @NonNull
  public final FdTextView addCardSubtitleTv;

  @NonNull
  public final FdTextView addCardTitleTv;

  @NonNull
  public final FdButton changePasswordErrorButton;

  @NonNull
  public final FdTextView changePasswordErrorDressingRoomTitleTv;

  @NonNull
  public final ConstraintLayout changePasswordErrorLayout;

  @NonNull
  public final FdTextView changePasswordErrorSubtitleTv;

  @NonNull
  public final FdTextView changePasswordErrorTitleTv;

  @NonNull
  public final FloatingActionButton closeFab;

  /**
   * Typed FdProgressButton, unlike addCardButton and changePasswordErrorButton, which are
   * FdButton. If the view type changes in the layout, this field and its lookup in bind must
   * change together.
   */
  @NonNull
  public final FdProgressButton confirmEmailErrorButton;

  @NonNull
  public final FdTextView confirmEmailErrorDressingRoomTitleTv;

  @NonNull
  public final FdTextView confirmEmailErrorErrorTitleTv;

  @NonNull
  public final ConstraintLayout confirmEmailErrorLayout;

  @NonNull
  public final FdTextView confirmEmailErrorSubtitleTv;

  /**
   * Exposes the root itself. It is never looked up by ID, so no missing-view check covers it.
   */
  @NonNull
  public final LoadingLayout loadingLayout;

  /**
   * Assigns without checks; bind is the only caller and supplies only views it has already found.
   */
  private DressingRoomCandidateAddCardFragmentBinding(@NonNull LoadingLayout rootView,
      @NonNull FdButton addCardButton, @NonNull FdTextView addCardDressingRoomTitleTv,
      @NonNull ImageView addCardImageIv, @NonNull RoundedView addCardImageRdv,
      @NonNull ConstraintLayout addCardLayout, @NonNull FdTextView addCardSubtitleTv,
      @NonNull FdTextView addCardTitleTv, @NonNull FdButton changePasswordErrorButton,
      @NonNull FdTextView changePasswordErrorDressingRoomTitleTv,
      @NonNull ConstraintLayout changePasswordErrorLayout,
      @NonNull FdTextView changePasswordErrorSubtitleTv,
      @NonNull FdTextView changePasswordErrorTitleTv, @NonNull FloatingActionButton closeFab,
      @NonNull FdProgressButton confirmEmailErrorButton,
      @NonNull FdTextView confirmEmailErrorDressingRoomTitleTv,
      @NonNull FdTextView confirmEmailErrorErrorTitleTv,
      @NonNull ConstraintLayout confirmEmailErrorLayout,
      @NonNull FdTextView confirmEmailErrorSubtitleTv, @NonNull LoadingLayout loadingLayout) {
    this.rootView = rootView;
    this.addCardButton = addCardButton;
    this.addCardDressingRoomTitleTv = addCardDressingRoomTitleTv;
    this.addCardImageIv = addCardImageIv;
    this.addCardImageRdv = addCardImageRdv;
    this.addCardLayout = addCardLayout;
    this.addCardSubtitleTv = addCardSubtitleTv;
    this.addCardTitleTv = addCardTitleTv;
    this.changePasswordErrorButton = changePasswordErrorButton;
    this.changePasswordErrorDressingRoomTitleTv = changePasswordErrorDressingRoomTitleTv;
    this.changePasswordErrorLayout = changePasswordErrorLayout;
    this.changePasswordErrorSubtitleTv = changePasswordErrorSubtitleTv;
    this.changePasswordErrorTitleTv = changePasswordErrorTitleTv;
    this.closeFab = closeFab;
    this.confirmEmailErrorButton = confirmEmailErrorButton;
    this.confirmEmailErrorDressingRoomTitleTv = confirmEmailErrorDressingRoomTitleTv;
    this.confirmEmailErrorErrorTitleTv = confirmEmailErrorErrorTitleTv;
    this.confirmEmailErrorLayout = confirmEmailErrorLayout;
    this.confirmEmailErrorSubtitleTv = confirmEmailErrorSubtitleTv;
    this.loadingLayout = loadingLayout;
  }

  /**
   * Narrows ViewBinding's View return type to LoadingLayout, so callers get the root's own type
   * without a cast.
   */
  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DressingRoomCandidateAddCardFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DressingRoomCandidateAddCardFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root rather than the parent. If
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dressing_room_candidate_add_card_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DressingRoomCandidateAddCardFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out and is reported by ID.
    int id;
    // Checks run in alphabetical order of ID name, so if addCardLayout and closeFab are both
    // missing, only addCardLayout is reported.
    missingId: {
      id = R.id.addCardButton;
      FdButton addCardButton = ViewBindings.findChildViewById(rootView, id);
      if (addCardButton == null) {
        break missingId;
      }

      id = R.id.addCardDressingRoomTitleTv;
      FdTextView addCardDressingRoomTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (addCardDressingRoomTitleTv == null) {
        break missingId;
      }

      id = R.id.addCardImageIv;
      ImageView addCardImageIv = ViewBindings.findChildViewById(rootView, id);
      if (addCardImageIv == null) {
        break missingId;
      }

      id = R.id.addCardImageRdv;
      RoundedView addCardImageRdv = ViewBindings.findChildViewById(rootView, id);
      if (addCardImageRdv == null) {
        break missingId;
      }

      id = R.id.addCardLayout;
      ConstraintLayout addCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (addCardLayout == null) {
        break missingId;
      }

      id = R.id.addCardSubtitleTv;
      FdTextView addCardSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (addCardSubtitleTv == null) {
        break missingId;
      }

      id = R.id.addCardTitleTv;
      FdTextView addCardTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (addCardTitleTv == null) {
        break missingId;
      }

      id = R.id.changePasswordErrorButton;
      FdButton changePasswordErrorButton = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordErrorButton == null) {
        break missingId;
      }

      id = R.id.changePasswordErrorDressingRoomTitleTv;
      FdTextView changePasswordErrorDressingRoomTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordErrorDressingRoomTitleTv == null) {
        break missingId;
      }

      id = R.id.changePasswordErrorLayout;
      ConstraintLayout changePasswordErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordErrorLayout == null) {
        break missingId;
      }

      id = R.id.changePasswordErrorSubtitleTv;
      FdTextView changePasswordErrorSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordErrorSubtitleTv == null) {
        break missingId;
      }

      id = R.id.changePasswordErrorTitleTv;
      FdTextView changePasswordErrorTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordErrorTitleTv == null) {
        break missingId;
      }

      id = R.id.closeFab;
      FloatingActionButton closeFab = ViewBindings.findChildViewById(rootView, id);
      if (closeFab == null) {
        break missingId;
      }

      // The generic result is cast at this assignment. If the view under this ID is not an
      // FdProgressButton, a ClassCastException is thrown instead of the missing-view error.
      id = R.id.confirmEmailErrorButton;
      FdProgressButton confirmEmailErrorButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmEmailErrorButton == null) {
        break missingId;
      }

      id = R.id.confirmEmailErrorDressingRoomTitleTv;
      FdTextView confirmEmailErrorDressingRoomTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmEmailErrorDressingRoomTitleTv == null) {
        break missingId;
      }

      id = R.id.confirmEmailErrorErrorTitleTv;
      FdTextView confirmEmailErrorErrorTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmEmailErrorErrorTitleTv == null) {
        break missingId;
      }

      id = R.id.confirmEmailErrorLayout;
      ConstraintLayout confirmEmailErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmEmailErrorLayout == null) {
        break missingId;
      }

      id = R.id.confirmEmailErrorSubtitleTv;
      FdTextView confirmEmailErrorSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmEmailErrorSubtitleTv == null) {
        break missingId;
      }

      // The root cast runs after all eighteen lookups. A root that is not a LoadingLayout throws
      // ClassCastException only once every child ID has been found.
      LoadingLayout loadingLayout = (LoadingLayout) rootView;

      // The root is passed twice, as rootView and as loadingLayout, so both fields refer to the
      // same view.
      return new DressingRoomCandidateAddCardFragmentBinding((LoadingLayout) rootView, addCardButton,
          addCardDressingRoomTitleTv, addCardImageIv, addCardImageRdv, addCardLayout,
          addCardSubtitleTv, addCardTitleTv, changePasswordErrorButton,
          changePasswordErrorDressingRoomTitleTv, changePasswordErrorLayout,
          changePasswordErrorSubtitleTv, changePasswordErrorTitleTv, closeFab,
          confirmEmailErrorButton, confirmEmailErrorDressingRoomTitleTv, confirmEmailErrorErrorTitleTv,
          confirmEmailErrorLayout, confirmEmailErrorSubtitleTv, loadingLayout);
    }
    // Reached only through break. The message uses the resource entry name, so a missing
    // confirmEmailErrorLayout is reported with a name ending in id/confirmEmailErrorLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
