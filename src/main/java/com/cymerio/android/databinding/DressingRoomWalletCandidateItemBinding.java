/*
 * Binds a dressing_room_wallet_candidate_item layout into one object with typed fields: a
 * ConstraintLayout root holding an add-card button and a title and subtitle text. inflate creates
 * the views and calls bind. bind checks the three ids in order and throws with the name of the
 * first one missing.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdButton;
import com.cymerio.android.controls.FdTextView;

public final class DressingRoomWalletCandidateItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FdButton addCardButton;

  @NonNull
  public final FdTextView candidateSubtitleTv;

  @NonNull
  public final FdTextView candidateTitleTv;

  private DressingRoomWalletCandidateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FdButton addCardButton, @NonNull FdTextView candidateSubtitleTv,
      @NonNull FdTextView candidateTitleTv) {
    this.rootView = rootView;
    this.addCardButton = addCardButton;
    this.candidateSubtitleTv = candidateSubtitleTv;
    this.candidateTitleTv = candidateTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DressingRoomWalletCandidateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers with no container at hand: no parent, not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DressingRoomWalletCandidateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned root is the item's own view rather than the parent.
    // The view stays detached unless attachToParent is true.
    View root = inflater.inflate(R.layout.dressing_room_wallet_candidate_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DressingRoomWalletCandidateItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // If addCardButton is missing, the block exits before the text views are looked up. Only that
    // id is reported, even when several are absent.
    missingId: {
      id = R.id.addCardButton;
      FdButton addCardButton = ViewBindings.findChildViewById(rootView, id);
      if (addCardButton == null) {
        break missingId;
      }

      id = R.id.candidate_subtitle_tv;
      FdTextView candidateSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (candidateSubtitleTv == null) {
        break missingId;
      }

      id = R.id.candidate_title_tv;
      FdTextView candidateTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (candidateTitleTv == null) {
        break missingId;
      }

      // The cast requires the item's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DressingRoomWalletCandidateItemBinding((ConstraintLayout) rootView, addCardButton,
          candidateSubtitleTv, candidateTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
