/*
 * Wraps item_error, a LinearLayout with two FdTextViews, one bound as itemErrorButton and one
 * holding the message. bind finds both by id, the button first, and throws naming the first one
 * absent. inflate always ends in bind, attaching to a parent beforehand only on request.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class ItemErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FdTextView itemErrorButton;

  @NonNull
  public final FdTextView itemErrorMessageTv;

  private ItemErrorBinding(@NonNull LinearLayout rootView, @NonNull FdTextView itemErrorButton,
      @NonNull FdTextView itemErrorMessageTv) {
    this.rootView = rootView;
    this.itemErrorButton = itemErrorButton;
    this.itemErrorMessageTv = itemErrorMessageTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation. The manual addView below runs just
    // when attachToParent is true and needs parent non-null.
    View root = inflater.inflate(R.layout.item_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If neither text view exists, the break happens here and the exception names
      // item_error_button, not the message view.
      id = R.id.item_error_button;
      FdTextView itemErrorButton = ViewBindings.findChildViewById(rootView, id);
      if (itemErrorButton == null) {
        break missingId;
      }

      id = R.id.item_error_message_tv;
      FdTextView itemErrorMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (itemErrorMessageTv == null) {
        break missingId;
      }

      return new ItemErrorBinding((LinearLayout) rootView, itemErrorButton, itemErrorMessageTv);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
