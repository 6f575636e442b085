/*
 * Binds the ai_chat_fragment layout, whose root is a LoadingLayout wrapping a message-options
 * layout, a RecyclerView, a prompt edit text and a floating send button. inflate builds the tree
 * and delegates to bind. bind looks up four children and reuses the root as the loadingLayout
 * field, so rootView and loadingLayout are the same object. A missing child aborts binding with a
 * NullPointerException naming its ID.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdEditText;
import com.cymerio.android.controls.LoadingLayout;
import com.cymerio.android.ui.aichat.messageoptions.MessageOptionsLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class AiChatFragmentBinding implements ViewBinding {
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final MessageOptionsLayout chatOptionsLayout;

  @NonNull
  public final RecyclerView chatRecyclerView;

  /**
   * Same instance as rootView, so this field and getRoot return one view.
   */
  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final FdEditText promptEditText;

  @NonNull
  public final FloatingActionButton sendButton;

  private AiChatFragmentBinding(@NonNull LoadingLayout rootView,
      @NonNull MessageOptionsLayout chatOptionsLayout, @NonNull RecyclerView chatRecyclerView,
      @NonNull LoadingLayout loadingLayout, @NonNull FdEditText promptEditText,
      @NonNull FloatingActionButton sendButton) {
    this.rootView = rootView;
    this.chatOptionsLayout = chatOptionsLayout;
    this.chatRecyclerView = chatRecyclerView;
    this.loadingLayout = loadingLayout;
    this.promptEditText = promptEditText;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiChatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. When attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.ai_chat_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiChatFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.chat_options_layout;
      MessageOptionsLayout chatOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatOptionsLayout == null) {
        break missingId;
      }

      id = R.id.chat_recycler_view;
      RecyclerView chatRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatRecyclerView == null) {
        break missingId;
      }

      // The loading layout is the root, so it is cast rather than looked up and id is not updated,
      // which means it can never be reported missing. A root that is not a LoadingLayout fails
      // here with ClassCastException, before the prompt and send button are searched.
      LoadingLayout loadingLayout = (LoadingLayout) rootView;

      id = R.id.prompt_edit_text;
      FdEditText promptEditText = ViewBindings.findChildViewById(rootView, id);
      if (promptEditText == null) {
        break missingId;
      }

      id = R.id.send_button;
      FloatingActionButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; it is the same object as
      // loadingLayout.
      return new AiChatFragmentBinding((LoadingLayout) rootView, chatOptionsLayout, chatRecyclerView,
          loadingLayout, promptEditText, sendButton);
    }
    // id holds the last ID tried, because the loading-layout step never changes it. For example,
    // it is R.id.prompt_edit_text when the edit text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
