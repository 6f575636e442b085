/*
 * Binds the dots layout, a LinearLayoutCompat with three ImageView children, to an object exposing
 * each dot as a field. The inflate overloads build the tree and hand it to bind, which checks
 * dot1, dot2 and dot3 in that order and throws on the first one that is absent.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;

public final class AiChatLayoutDotsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView dot1;

  @NonNull
  public final ImageView dot2;

  @NonNull
  public final ImageView dot3;

  private AiChatLayoutDotsBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView dot1,
      @NonNull ImageView dot2, @NonNull ImageView dot3) {
    this.rootView = rootView;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AiChatLayoutDotsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiChatLayoutDotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the view is attached at most once, by the addView call below and
    // only when requested.
    View root = inflater.inflate(R.layout.ai_chat_layout_dots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiChatLayoutDotsBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; after a break it still names the failed one.
    // Example: if dot2 is missing, id stays R.id.dot2, dot3 is never searched, and the message
    // carries the resource name of dot2.
    int id;
    missingId: {
      id = R.id.dot1;
      ImageView dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot2;
      ImageView dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.dot3;
      ImageView dot3 = ViewBindings.findChildViewById(rootView, id);
      if (dot3 == null) {
        break missingId;
      }

      return new AiChatLayoutDotsBinding((LinearLayoutCompat) rootView, dot1, dot2, dot3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
