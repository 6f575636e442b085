/*
 * Binds the actionbar_tab layout, a FrameLayout root holding one required title text view. inflate
 * builds the tree and delegates to bind, which either returns the filled holder or throws, naming
 * the missing ID.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class ActionbarTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FdTextView actionbarTitleTv;

  private ActionbarTabBinding(@NonNull FrameLayout rootView,
      @NonNull FdTextView actionbarTitleTv) {
    this.rootView = rootView;
    this.actionbarTitleTv = actionbarTitleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here. When attachToParent is true, the manual addView below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.actionbar_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarTabBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.actionbar_title_tv;
      FdTextView actionbarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTitleTv == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout; any other root type fails this cast.
      return new ActionbarTabBinding((FrameLayout) rootView, actionbarTitleTv);
    }
    // Only reached through the break, with id set to R.id.actionbar_title_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
