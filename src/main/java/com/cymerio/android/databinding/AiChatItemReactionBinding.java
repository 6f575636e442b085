/*
 * Wraps the reaction item layout, a MaterialCardView holding an image view and an FdTextView, in
 * one object with typed child references. Both inflate overloads end in bind, which finds each
 * child by ID and either builds the binding or throws naming the first ID it could not find.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;
import com.google.android.material.card.MaterialCardView;

public final class AiChatItemReactionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView: the card is the layout root, so bind takes it from a cast rather than
   * from an ID lookup.
   */
  @NonNull
  public final MaterialCardView reactionCardView;

  @NonNull
  public final AppCompatImageView reactionImageView;

  @NonNull
  public final FdTextView reactionTextView;

  private AiChatItemReactionBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView reactionCardView, @NonNull AppCompatImageView reactionImageView,
      @NonNull FdTextView reactionTextView) {
    this.rootView = rootView;
    this.reactionCardView = reactionCardView;
    this.reactionImageView = reactionImageView;
    this.reactionTextView = reactionTextView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AiChatItemReactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiChatItemReactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view itself; parent only supplies layout
    // parameters here, and attaching is done below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ai_chat_item_reaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiChatItemReactionBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the ID it searched for, so the
    // exception message names that view.
    missingId: {
      MaterialCardView reactionCardView = (MaterialCardView) rootView;

      id = R.id.reactionImageView;
      AppCompatImageView reactionImageView = ViewBindings.findChildViewById(rootView, id);
      if (reactionImageView == null) {
        break missingId;
      }

      id = R.id.reactionTextView;
      FdTextView reactionTextView = ViewBindings.findChildViewById(rootView, id);
      if (reactionTextView == null) {
        break missingId;
      }

      return new AiChatItemReactionBinding((MaterialCardView) rootView, reactionCardView,
          reactionImageView, reactionTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
