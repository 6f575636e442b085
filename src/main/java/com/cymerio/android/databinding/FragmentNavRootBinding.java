/*
 * Binds the fragment_nav_root layout, whose only bound view is its FrameLayout root, exposed both
 * through getRoot and as navRootContainer. inflate builds the layout and passes it to bind, which
 * needs no child lookups.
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

public final class FragmentNavRootBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout navRootContainer;

  private FragmentNavRootBinding(@NonNull FrameLayout root,
      @NonNull FrameLayout navRootContainer) {
    this.root = root;
    this.navRootContainer = navRootContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentNavRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_nav_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavRootBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-ID path, so a null root is reported here by name
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout; the same object becomes both
    // fields.
    FrameLayout navRootContainer = (FrameLayout) rootView;

    return new FragmentNavRootBinding((FrameLayout) rootView, navRootContainer);
  }
}
