/*
 * Binds the plf_panel_vlist_item layout to typed view fields. inflate builds the tree and passes
 * its root to bind, which resolves disabledView and nameTextView by ID and builds the holder, or
 * throws naming the first ID not found. headerContainer is the root itself, so getRoot and
 * headerContainer return the same ConstraintLayout.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class PlfPanelVlistItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View disabledView;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final FdTextView nameTextView;

  private PlfPanelVlistItemBinding(@NonNull ConstraintLayout rootView, @NonNull View disabledView,
      @NonNull ConstraintLayout headerContainer, @NonNull FdTextView nameTextView) {
    this.rootView = rootView;
    this.disabledView = disabledView;
    this.headerContainer = headerContainer;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlfPanelVlistItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlfPanelVlistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.plf_panel_vlist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlfPanelVlistItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.disabledView;
      View disabledView = ViewBindings.findChildViewById(rootView, id);
      if (disabledView == null) {
        break missingId;
      }

      // No lookup here: the root is cast directly, so a root that is not a ConstraintLayout fails
      // with ClassCastException instead of the missing-view error.
      ConstraintLayout headerContainer = (ConstraintLayout) rootView;

      id = R.id.nameTextView;
      FdTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      return new PlfPanelVlistItemBinding((ConstraintLayout) rootView, disabledView,
          headerContainer, nameTextView);
    }
    // Only reached by a break; getResourceName maps the int ID back to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
