/*
 * Inflates or wraps the plf_fragment_bs layout, binding its ConstraintLayout root and one required
 * FrameLayout child, filtersContainer.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;

public final class PlfFragmentBsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Exposed as a plain FrameLayout; this class places nothing inside it.
   */
  @NonNull
  public final FrameLayout filtersContainer;

  private PlfFragmentBsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout filtersContainer) {
    this.rootView = rootView;
    this.filtersContainer = filtersContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlfFragmentBsBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls inflate(inflater, null, false), so the result is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlfFragmentBsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so the result is the layout root. When attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.plf_fragment_bs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlfFragmentBsBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so reaching the throw always means filtersContainer was not found.
    missingId: {
      id = R.id.filtersContainer;
      FrameLayout filtersContainer = ViewBindings.findChildViewById(rootView, id);
      if (filtersContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new PlfFragmentBsBinding((ConstraintLayout) rootView, filtersContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
