/*
 * Binds the bottom bar text layout, whose LinearLayout root also serves as the bar container and
 * may or may not contain the action button. bind never fails on a missing child; it leaves the
 * button field null, so callers must check that field before use. inflate builds the tree and
 * delegates to bind.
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
import com.cymerio.android.controls.FdProgressButton;

/**
 * A binding-class for the {@code bottom_bar_text_view.xml} layout file. 
 * Contains references to the views of the layout, which then can be referenced in code.
 */
public final class BottomBarTextViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Null when the bound tree has no view with the action button id; this is the only field here
   * that is not guaranteed.
   */
  @Nullable
  public final FdProgressButton bottomBarActionBtn;

  @NonNull
  public final LinearLayout bottomBarContainer;

  private BottomBarTextViewBinding(@NonNull LinearLayout rootView,
      @Nullable FdProgressButton bottomBarActionBtn,
      @NonNull LinearLayout bottomBarContainer) {
    this.rootView = rootView;
    this.bottomBarActionBtn = bottomBarActionBtn;
    this.bottomBarContainer = bottomBarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomBarTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomBarTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_bar_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomBarTextViewBinding bind(@NonNull View rootView) {
    // The action button is optional in this layout, so a missing one is allowed.
    FdProgressButton bottomBarActionBtn = ViewBindings.findChildViewById(rootView, R.id.bottom_bar_action_btn);

    // The container is the root itself, not a found child, so bottomBarContainer and getRoot()
    // return the same object. A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout bottomBarContainer = (LinearLayout) rootView;

    return new BottomBarTextViewBinding((LinearLayout) rootView, bottomBarActionBtn,
        bottomBarContainer);
  }
}
