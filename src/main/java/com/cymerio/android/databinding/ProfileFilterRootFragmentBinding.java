/*
 * Binds a layout whose root is a single FrameLayout, exposing it both through getRoot and as
 * profileFilterRootContainer. Inflating goes through the same inflate-then-bind path as the other
 * bindings here. bind needs no child lookups because the container is the root itself, so it fails
 * only on a null root or a root that is not a FrameLayout.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cymerio.android.R;

public final class ProfileFilterRootFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout profileFilterRootContainer;

  private ProfileFilterRootFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout profileFilterRootContainer) {
    this.rootView = rootView;
    this.profileFilterRootContainer = profileFilterRootContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFilterRootFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFilterRootFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the layout's own view. When requested, the view
    // is attached afterward with addView.
    View root = inflater.inflate(R.layout.profile_filter_root_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFilterRootFragmentBinding bind(@NonNull View rootView) {
    // Because bind does no child lookups, a null root would otherwise surface only as a bare cast
    // or field error. The explicit check fails early with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root view itself, not a child, so both fields point to the same
    // FrameLayout object.
    FrameLayout profileFilterRootContainer = (FrameLayout) rootView;

    return new ProfileFilterRootFragmentBinding((FrameLayout) rootView,
        profileFilterRootContainer);
  }
}
