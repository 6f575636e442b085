/*
 * Binds the chat_item_message_options layout to a LinearLayoutCompat root, a MessageOptionsLayout
 * and a message FdTextView. inflate builds the tree and hands it to bind, which either returns the
 * binding or throws, naming the first id it cannot find. bind checks only the ids and the root
 * type, so it accepts any tree with those two ids under a LinearLayoutCompat, including one
 * inflated for the assistant message layout.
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

public final class ChatItemMessageOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MessageOptionsLayout messageOptionsLayout;

  @NonNull
  public final FdTextView messageTextView;

  private ChatItemMessageOptionsBinding(@NonNull LinearLayoutCompat rootView,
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
  public static ChatItemMessageOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemMessageOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true; the inflater itself is never asked to
    // attach.
    View root = inflater.inflate(R.layout.chat_item_message_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemMessageOptionsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Checked first, so if both views are missing the error names messageOptionsLayout.
      id = R.id.messageOptionsLayout;
      MessageOptionsLayout messageOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageOptionsLayout == null) {
        break missingId;
      }

      id = R.id.message_text_view;
      FdTextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      // The cast to LinearLayoutCompat throws ClassCastException for any other root class.
      return new ChatItemMessageOptionsBinding((LinearLayoutCompat) rootView, messageOptionsLayout,
          messageTextView);
    }
    // Only a break reaches this point; id then holds the id of whichever of the two lookups
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
