/*
 * Binds the bottom bar layout to an object that holds its LinearLayout root and a required
 * progress action button. inflate builds the tree from the layout resource, optionally adds it to
 * a parent, and passes it to bind. bind throws a NullPointerException naming the button's id when
 * the button is absent. Unlike BottomBarTextViewBinding, this button field is always non-null once
 * an instance exists.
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
 * A binding-class for the {@code bottom_bar_view.xml} layout file. 
 * Contains references to the views of the layout, which then can be referenced in code.
 */
public final class BottomBarViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FdProgressButton bottomBarActionBtn;

  @NonNull
  public final LinearLayout bottomBarContainer;

  private BottomBarViewBinding(@NonNull LinearLayout rootView,
      @NonNull FdProgressButton bottomBarActionBtn, @NonNull LinearLayout bottomBarContainer) {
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
  public static BottomBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_bar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomBarViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    // There is only one lookup, so a break here can only mean the action button was not found
    // under the root.
    missingId: {
      id = R.id.bottom_bar_action_btn;
      FdProgressButton bottomBarActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarActionBtn == null) {
        break missingId;
      }

      // The container is the root itself, so it is the same object that getRoot() returns; a
      // non-LinearLayout root throws ClassCastException.
      LinearLayout bottomBarContainer = (LinearLayout) rootView;

      return new BottomBarViewBinding((LinearLayout) rootView, bottomBarActionBtn,
          bottomBarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
