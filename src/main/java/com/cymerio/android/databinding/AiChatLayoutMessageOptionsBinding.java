/*
 * Gives typed access to the single RecyclerView inside the message options layout, whose root is a
 * FrameLayout. inflate produces the tree and bind checks that the RecyclerView is present before
 * building the binding, otherwise throwing with its resource name.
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

public final class AiChatLayoutMessageOptionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by ID among the root's descendants; never null on a built binding, since bind throws
   * instead of constructing one without it.
   */
  @NonNull
  public final RecyclerView optionsRecyclerView;

  private AiChatLayoutMessageOptionsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView optionsRecyclerView) {
    this.rootView = rootView;
    this.optionsRecyclerView = optionsRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiChatLayoutMessageOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiChatLayoutMessageOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout parameters here; attaching happens in the next
    // step.
    View root = inflater.inflate(R.layout.ai_chat_layout_message_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiChatLayoutMessageOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.optionsRecyclerView;
      RecyclerView optionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (optionsRecyclerView == null) {
        break missingId;
      }

      return new AiChatLayoutMessageOptionsBinding((FrameLayout) rootView, optionsRecyclerView);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // shows the XML identifier rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
