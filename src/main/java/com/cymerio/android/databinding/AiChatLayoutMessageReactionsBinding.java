/*
 * Wraps the message reactions layout, a FrameLayout root around one RecyclerView, so callers reach
 * the list through a field instead of a lookup. Both inflate overloads funnel into bind, which is
 * also the entry point for a view that is already inflated.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;

public final class AiChatLayoutMessageReactionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView reactionsRecyclerView;

  private AiChatLayoutMessageReactionsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView reactionsRecyclerView) {
    this.rootView = rootView;
    this.reactionsRecyclerView = reactionsRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returned as FrameLayout rather than View, so callers need no cast to use it as a container.
    return rootView;
  }

  @NonNull
  public static AiChatLayoutMessageReactionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiChatLayoutMessageReactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_chat_layout_message_reactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // With attachToParent true, parent already contains root before bind runs, so a missing child
    // throws after the view was added.
    return bind(root);
  }

  @NonNull
  public static AiChatLayoutMessageReactionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.reactionsRecyclerView;
      // Searches below the root only; if the list is absent, the NullPointerException built below
      // names reactionsRecyclerView.
      RecyclerView reactionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (reactionsRecyclerView == null) {
        break missingId;
      }

      return new AiChatLayoutMessageReactionsBinding((FrameLayout) rootView,
          reactionsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
