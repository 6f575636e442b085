/*
 * Gives typed access to the views of the chat_item_message_user_sending layout, which is rooted at
 * a LinearLayoutCompat. Both inflate overloads end in bind, and bind can also be called on a root
 * inflated elsewhere. bind looks up the dots layout, the message container and the message text
 * view in that order and throws on the first one absent, so every instance holds all three.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.ui.aichat.dots.DotsLayout;

public final class ChatItemMessageUserSendingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final DotsLayout dotsLayout;

  @NonNull
  public final FrameLayout messageContainer;

  @NonNull
  public final FdTextView messageTextView;

  private ChatItemMessageUserSendingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull DotsLayout dotsLayout, @NonNull FrameLayout messageContainer,
      @NonNull FdTextView messageTextView) {
    this.rootView = rootView;
    this.dotsLayout = dotsLayout;
    this.messageContainer = messageContainer;
    this.messageTextView = messageTextView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemMessageUserSendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemMessageUserSendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach false gives the root the parent's layout params
    // and returns the root itself rather than the parent, which is what bind needs; the root is
    // then added by hand if asked. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.chat_item_message_user_sending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemMessageUserSendingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dots_layout;
      DotsLayout dotsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotsLayout == null) {
        break missingId;
      }

      id = R.id.message_container;
      FrameLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.message_text_view;
      FdTextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayoutCompat.
      return new ChatItemMessageUserSendingBinding((LinearLayoutCompat) rootView, dotsLayout,
          messageContainer, messageTextView);
    }
    // If dots_layout is found but message_container is not, id still holds message_container, so
    // that name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
