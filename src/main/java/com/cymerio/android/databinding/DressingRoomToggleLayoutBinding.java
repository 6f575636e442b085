/*
 * Holds the fourteen required views of an inflated dressing_room_toggle_layout under a FrameLayout
 * root. By name, the views fall into a main set, a no-consent set and a candidate set. Callers
 * either inflate through one of the two overloads or bind an existing view, and both paths end in
 * bind. bind resolves the ids one by one and builds the binding only when every one is present.
 * Each field is final and set once, so the binding reflects the view tree as it was at bind time;
 * views replaced later are not picked up.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdButton;
import com.cymerio.android.controls.FdProgressButton;
import com.cymerio.android.controls.FdSwitch;
import com.cymerio.android.controls.FdTextView;

public final class DressingRoomToggleLayoutBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind fills it by casting the passed view to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FdButton candidateReadMoreButton;

  @NonNull
  public final FdTextView candidateSubtitleTextView;

  @NonNull
  public final FdTextView candidateTitleTextView;

  /**
   * This and the next two fields are the only containers bound besides the root. Each must exist
   * in the layout at bind time, whatever its visibility.
   */
  @NonNull
  public final ConstraintLayout dressingRoomCandidateContainer;

  @NonNull
  public final ConstraintLayout dressingRoomContainer;

  @NonNull
  public final ConstraintLayout dressingRoomNoConsentContainer;

  /**
   * Guideline and Barrier are ConstraintLayout helpers that position other views and draw nothing
   * themselves. bind still requires both, so removing either from the layout makes bind throw.
   */
  @NonNull
  public final Guideline midHorizontalGuideline;

  /**
   * Typed as FdProgressButton, unlike the candidate read-more button. The layout must declare this
   * type under this id, or the assignment in bind fails with a ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final FdProgressButton noConsentButton;

  @NonNull
  public final FdTextView noConsentSubtitleTextView;

  @NonNull
  public final FdTextView noConsentTitleTextView;

  @NonNull
  public final FdTextView subtitleTextView;

  @NonNull
  public final FdTextView titleTextView;

  @NonNull
  public final Barrier titleToggleBarrier;

  @NonNull
  public final FdSwitch toggleSwitch;

  private DressingRoomToggleLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FdButton candidateReadMoreButton, @NonNull FdTextView candidateSubtitleTextView,
      @NonNull FdTextView candidateTitleTextView,
      @NonNull ConstraintLayout dressingRoomCandidateContainer,
      @NonNull ConstraintLayout dressingRoomContainer,
      @NonNull ConstraintLayout dressingRoomNoConsentContainer,
      @NonNull Guideline midHorizontalGuideline, @NonNull FdProgressButton noConsentButton,
      @NonNull FdTextView noConsentSubtitleTextView, @NonNull FdTextView noConsentTitleTextView,
      @NonNull FdTextView subtitleTextView, @NonNull FdTextView titleTextView,
      @NonNull Barrier titleToggleBarrier, @NonNull FdSwitch toggleSwitch) {
    this.rootView = rootView;
    this.candidateReadMoreButton = candidateReadMoreButton;
    this.candidateSubtitleTextView = candidateSubtitleTextView;
    this.candidateTitleTextView = candidateTitleTextView;
    this.dressingRoomCandidateContainer = dressingRoomCandidateContainer;
    this.dressingRoomContainer = dressingRoomContainer;
    this.dressingRoomNoConsentContainer = dressingRoomNoConsentContainer;
    this.midHorizontalGuideline = midHorizontalGuideline;
    this.noConsentButton = noConsentButton;
    this.noConsentSubtitleTextView = noConsentSubtitleTextView;
    this.noConsentTitleTextView = noConsentTitleTextView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
    this.titleToggleBarrier = titleToggleBarrier;
    this.toggleSwitch = toggleSwitch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DressingRoomToggleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller adds getRoot to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DressingRoomToggleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching, when requested, is done separately
    // via addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dressing_room_toggle_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DressingRoomToggleLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run from the candidate views through to the switch. The first null ends the block
    // while id still holds that view's id. For example, a layout lacking only the barrier passes
    // twelve checks and reports titleToggleBarrier.
    missingId: {
      id = R.id.candidate_read_more_button;
      FdButton candidateReadMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (candidateReadMoreButton == null) {
        break missingId;
      }

      id = R.id.candidate_subtitle_text_view;
      FdTextView candidateSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (candidateSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.candidate_title_text_view;
      FdTextView candidateTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (candidateTitleTextView == null) {
        break missingId;
      }

      id = R.id.dressing_room_candidate_container;
      ConstraintLayout dressingRoomCandidateContainer = ViewBindings.findChildViewById(rootView, id);
      if (dressingRoomCandidateContainer == null) {
        break missingId;
      }

      id = R.id.dressing_room_container;
      ConstraintLayout dressingRoomContainer = ViewBindings.findChildViewById(rootView, id);
      if (dressingRoomContainer == null) {
        break missingId;
      }

      id = R.id.dressing_room_no_consent_container;
      ConstraintLayout dressingRoomNoConsentContainer = ViewBindings.findChildViewById(rootView, id);
      if (dressingRoomNoConsentContainer == null) {
        break missingId;
      }

      id = R.id.midHorizontalGuideline;
      Guideline midHorizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (midHorizontalGuideline == null) {
        break missingId;
      }

      id = R.id.noConsentButton;
      FdProgressButton noConsentButton = ViewBindings.findChildViewById(rootView, id);
      if (noConsentButton == null) {
        break missingId;
      }

      id = R.id.noConsentSubtitleTextView;
      FdTextView noConsentSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (noConsentSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.noConsentTitleTextView;
      FdTextView noConsentTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (noConsentTitleTextView == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      FdTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      FdTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.titleToggleBarrier;
      Barrier titleToggleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (titleToggleBarrier == null) {
        break missingId;
      }

      id = R.id.toggleSwitch;
      FdSwitch toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed, so every constructor argument is
      // non-null.
      return new DressingRoomToggleLayoutBinding((FrameLayout) rootView, candidateReadMoreButton,
          candidateSubtitleTextView, candidateTitleTextView, dressingRoomCandidateContainer,
          dressingRoomContainer, dressingRoomNoConsentContainer, midHorizontalGuideline,
          noConsentButton, noConsentSubtitleTextView, noConsentTitleTextView, subtitleTextView,
          titleTextView, titleToggleBarrier, toggleSwitch);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
