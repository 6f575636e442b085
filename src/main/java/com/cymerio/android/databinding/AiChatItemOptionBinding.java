/*
 * Binds the ai_chat_item_option layout, a MaterialCardView root holding one required option text
 * view. inflate builds the tree and bind wraps it, throwing a NullPointerException with the ID's
 * resource name if the text view is missing.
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
import com.cymerio.android.controls.FdTextView;
import com.google.android.material.card.MaterialCardView;

public final class AiChatItemOptionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final FdTextView optionTextView;

  private AiChatItemOptionBinding(@NonNull MaterialCardView rootView,
      @NonNull FdTextView optionTextView) {
    this.rootView = rootView;
    this.optionTextView = optionTextView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AiChatItemOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiChatItemOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation gives the card layout parameters based on parent. addView below attaches
    // it only when requested, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.ai_chat_item_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiChatItemOptionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.option_text_view;
      FdTextView optionTextView = ViewBindings.findChildViewById(rootView, id);
      if (optionTextView == null) {
        break missingId;
      }

      // The root must be a MaterialCardView for this cast to succeed.
      return new AiChatItemOptionBinding((MaterialCardView) rootView, optionTextView);
    }
    // Reached only through the break, so id is R.id.option_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
