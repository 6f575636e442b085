/*
 * Binds the three FdProgressImageButton children of the authentication_other_social_networks_view
 * layout to typed fields under a LinearLayout root. Both inflate overloads end in bind. bind looks
 * up each child by id and either returns a binding holding all of them or throws an exception
 * naming the first one missing. The constructor is private, so bind is the only way to get an
 * instance.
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
import com.cymerio.android.controls.FdProgressImageButton;

public final class AuthenticationOtherSocialNetworksViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FdProgressImageButton pibLogoApple;

  @NonNull
  public final FdProgressImageButton pibLogoFacebook;

  @NonNull
  public final FdProgressImageButton pibLogoGoogle;

  private AuthenticationOtherSocialNetworksViewBinding(@NonNull LinearLayout rootView,
      @NonNull FdProgressImageButton pibLogoApple, @NonNull FdProgressImageButton pibLogoFacebook,
      @NonNull FdProgressImageButton pibLogoGoogle) {
    this.rootView = rootView;
    this.pibLogoApple = pibLogoApple;
    this.pibLogoFacebook = pibLogoFacebook;
    this.pibLogoGoogle = pibLogoGoogle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthenticationOtherSocialNetworksViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthenticationOtherSocialNetworksViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching is done by addView below, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.authentication_other_social_networks_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthenticationOtherSocialNetworksViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first lookup that returns null breaks out with id still set to that view's id, so the
    // lookups after it are skipped.
    missingId: {
      id = R.id.pibLogoApple;
      FdProgressImageButton pibLogoApple = ViewBindings.findChildViewById(rootView, id);
      if (pibLogoApple == null) {
        break missingId;
      }

      id = R.id.pibLogoFacebook;
      FdProgressImageButton pibLogoFacebook = ViewBindings.findChildViewById(rootView, id);
      if (pibLogoFacebook == null) {
        break missingId;
      }

      id = R.id.pibLogoGoogle;
      FdProgressImageButton pibLogoGoogle = ViewBindings.findChildViewById(rootView, id);
      if (pibLogoGoogle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a LinearLayout, even when
      // all three children were found.
      return new AuthenticationOtherSocialNetworksViewBinding((LinearLayout) rootView, pibLogoApple,
          pibLogoFacebook, pibLogoGoogle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
