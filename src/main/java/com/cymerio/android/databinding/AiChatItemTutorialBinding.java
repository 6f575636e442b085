/*
 * Holds typed references to the FdImageView and FdTextView of the tutorial item layout, whose root
 * is a LinearLayoutCompat. inflate creates the view tree and passes it to bind, which looks up
 * both children in order and returns a binding only when both exist.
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
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;

public final class AiChatItemTutorialBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FdImageView itemImageView;

  @NonNull
  public final FdTextView itemTextView;

  private AiChatItemTutorialBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FdImageView itemImageView, @NonNull FdTextView itemTextView) {
    this.rootView = rootView;
    this.itemImageView = itemImageView;
    this.itemTextView = itemTextView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AiChatItemTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root comes back detached, and the inflater applies no parent-derived
    // layout parameters to it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiChatItemTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_chat_item_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiChatItemTutorialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.itemImageView;
      // findChildViewById searches the root's descendants; a null result ends the block and skips
      // the remaining lookup.
      FdImageView itemImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemImageView == null) {
        break missingId;
      }

      id = R.id.itemTextView;
      FdTextView itemTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemTextView == null) {
        break missingId;
      }

      // The cast to LinearLayoutCompat runs only after both children are found, so a root of
      // another type surfaces here as a ClassCastException.
      return new AiChatItemTutorialBinding((LinearLayoutCompat) rootView, itemImageView,
          itemTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
