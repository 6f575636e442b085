/*
 * Wraps the view_remove_button layout, giving typed access to two image buttons and a
 * ViewSwitcher. The inflate overloads create the tree and pass it to bind. bind requires all three
 * children, looking them up in a fixed order, before it builds the instance.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;

public final class ViewRemoveButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton removeBtn;

  /**
   * A ViewSwitcher holds at most two children and shows one at a time.
   */
  @NonNull
  public final ViewSwitcher removeLoadingVs;

  @NonNull
  public final ImageButton removeToggleBtn;

  /**
   * Private, so only bind creates instances, after all three lookups have succeeded.
   */
  private ViewRemoveButtonBinding(@NonNull LinearLayout rootView, @NonNull ImageButton removeBtn,
      @NonNull ViewSwitcher removeLoadingVs, @NonNull ImageButton removeToggleBtn) {
    this.rootView = rootView;
    this.removeBtn = removeBtn;
    this.removeLoadingVs = removeLoadingVs;
    this.removeToggleBtn = removeToggleBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRemoveButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root receives no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRemoveButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_remove_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRemoveButtonBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // removeBtn is checked first, so if it and removeToggleBtn are both missing, only removeBtn
      // is named.
      id = R.id.removeBtn;
      ImageButton removeBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeBtn == null) {
        break missingId;
      }

      id = R.id.removeLoadingVs;
      ViewSwitcher removeLoadingVs = ViewBindings.findChildViewById(rootView, id);
      if (removeLoadingVs == null) {
        break missingId;
      }

      id = R.id.removeToggleBtn;
      ImageButton removeToggleBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeToggleBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element is not a LinearLayout.
      return new ViewRemoveButtonBinding((LinearLayout) rootView, removeBtn, removeLoadingVs,
          removeToggleBtn);
    }
    // Resolves the failing id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
