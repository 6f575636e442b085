/*
 * Wraps the embedded_error layout so callers get typed references to its button, image and message
 * text instead of looking them up by id. Both inflate overloads build the layout and pass the new
 * root to bind, which finds each required child once and hands them to the private constructor.
 * After that the fields never change and the binding holds no other state; callers place the views
 * on screen through getRoot.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class EmbeddedErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FdTextView embeddedErrorButton;

  @NonNull
  public final ImageView embeddedErrorImage;

  @NonNull
  public final FdTextView embeddedErrorMessageTv;

  private EmbeddedErrorBinding(@NonNull LinearLayout rootView,
      @NonNull FdTextView embeddedErrorButton, @NonNull ImageView embeddedErrorImage,
      @NonNull FdTextView embeddedErrorMessageTv) {
    this.rootView = rootView;
    this.embeddedErrorButton = embeddedErrorButton;
    this.embeddedErrorImage = embeddedErrorImage;
    this.embeddedErrorMessageTv = embeddedErrorMessageTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmbeddedErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false leaves the root detached and without layout params
    // taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmbeddedErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the root is added by the addView call
    // just below and a null parent fails there.
    View root = inflater.inflate(R.layout.embedded_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmbeddedErrorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup jumps out to the single error path below, and id still holds the id of
    // that lookup. If only the image is absent, the button check passes, id is set to
    // R.id.embedded_error_image, and the message names that view.
    missingId: {
      id = R.id.embedded_error_button;
      FdTextView embeddedErrorButton = ViewBindings.findChildViewById(rootView, id);
      if (embeddedErrorButton == null) {
        break missingId;
      }

      id = R.id.embedded_error_image;
      ImageView embeddedErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (embeddedErrorImage == null) {
        break missingId;
      }

      id = R.id.embedded_error_message_tv;
      FdTextView embeddedErrorMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (embeddedErrorMessageTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new EmbeddedErrorBinding((LinearLayout) rootView, embeddedErrorButton,
          embeddedErrorImage, embeddedErrorMessageTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
