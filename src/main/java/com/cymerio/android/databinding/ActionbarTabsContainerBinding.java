/*
 * Binds the actionbar_tabs_container layout, whose root LinearLayout is itself the tabs container,
 * so the holder's two fields point at one view. bind makes no child lookups, so it never fails on
 * a missing ID. It fails only on a null root or on a root that is not a LinearLayout.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cymerio.android.R;

public final class ActionbarTabsContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionbarTabsContainer;

  private ActionbarTabsContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionbarTabsContainer) {
    this.rootView = rootView;
    this.actionbarTabsContainer = actionbarTabsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarTabsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarTabsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, with attach set to false, supplies layout parameters only. Attaching happens below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.actionbar_tabs_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarTabsContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, so no findChildViewById lookup is made and no missing-ID
    // message can arise.
    LinearLayout actionbarTabsContainer = (LinearLayout) rootView;

    return new ActionbarTabsContainerBinding((LinearLayout) rootView, actionbarTabsContainer);
  }
}
