/*
 * Binds the ai_chat_fragment_intro layout: a LinearLayoutCompat root with a chat button, a title
 * text view, a close-handle image and a tutorial RecyclerView. inflate creates the tree and hands
 * it to bind. bind resolves the four children in order and returns a fully filled holder, or
 * throws a NullPointerException naming the first ID not found.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdButton;
import com.cymerio.android.controls.FdTextView;

public final class AiChatFragmentIntroBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FdButton chatButton;

  @NonNull
  public final FdTextView chatTitleTextView;

  @NonNull
  public final AppCompatImageView closeHandle;

  @NonNull
  public final RecyclerView introTutorialRecyclerView;

  private AiChatFragmentIntroBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FdButton chatButton, @NonNull FdTextView chatTitleTextView,
      @NonNull AppCompatImageView closeHandle,
      @NonNull RecyclerView introTutorialRecyclerView) {
    this.rootView = rootView;
    this.chatButton = chatButton;
    this.chatTitleTextView = chatTitleTextView;
    this.closeHandle = closeHandle;
    this.introTutorialRecyclerView = introTutorialRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AiChatFragmentIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiChatFragmentIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. A true attachToParent attaches the view below
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.ai_chat_fragment_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiChatFragmentIntroBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // If chat_button is missing, the break fires on the first check and none of the other three
    // children are searched.
    missingId: {
      id = R.id.chat_button;
      FdButton chatButton = ViewBindings.findChildViewById(rootView, id);
      if (chatButton == null) {
        break missingId;
      }

      id = R.id.chat_title_text_view;
      FdTextView chatTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (chatTitleTextView == null) {
        break missingId;
      }

      id = R.id.close_handle;
      AppCompatImageView closeHandle = ViewBindings.findChildViewById(rootView, id);
      if (closeHandle == null) {
        break missingId;
      }

      id = R.id.intro_tutorial_recycler_view;
      RecyclerView introTutorialRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (introTutorialRecyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, otherwise this cast throws ClassCastException.
      return new AiChatFragmentIntroBinding((LinearLayoutCompat) rootView, chatButton,
          chatTitleTextView, closeHandle, introTutorialRecyclerView);
    }
    // The message is the fixed prefix plus the resource name, for example ending in
    // id/close_handle when the handle is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
