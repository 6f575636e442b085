/*
 * Binds the chat_item_message_assistant layout: a LinearLayoutCompat root containing a
 * MessageOptionsLayout and an FdTextView for the message. inflate creates the tree and passes it
 * to bind. bind checks both ids in order and either returns the binding or throws, naming the
 * first id that is absent. ChatItemMessageOptionsBinding has the same fields and ids, but each
 * class inflates its own layout resource.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.ui.aichat.messageoptions.MessageOptionsLayout;

public final class ChatItemMessageAssistantBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MessageOptionsLayout messageOptionsLayout;

  @NonNull
  public final FdTextView messageTextView;

  private ChatItemMessageAssistantBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MessageOptionsLayout messageOptionsLayout, @NonNull FdTextView messageTextView) {
    this.rootView = rootView;
    this.messageOptionsLayout = messageOptionsLayout;
    this.messageTextView = messageTextView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemMessageAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemMessageAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root, not the parent, because attaching is left to the addView call
    // below.
    View root = inflater.inflate(R.layout.chat_item_message_assistant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemMessageAssistantBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // This id is written in camelCase, while the others use snake_case; code that refers to it
      // must use R.id.messageOptionsLayout exactly as written.
      id = R.id.messageOptionsLayout;
      MessageOptionsLayout messageOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageOptionsLayout == null) {
        break missingId;
      }

      // Reached only when the options layout was found, so a missing message view is reported with
      // this id.
      id = R.id.message_text_view;
      FdTextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayoutCompat.
      return new ChatItemMessageAssistantBinding((LinearLayoutCompat) rootView,
          messageOptionsLayout, messageTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
