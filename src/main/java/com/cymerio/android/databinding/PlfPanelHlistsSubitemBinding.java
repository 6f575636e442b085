/*
 * Binds plf_panel_hlists_subitem, a RoundedView root with one required child, groupItemTextView.
 * The inflate overloads inflate the layout without attaching it, add it to the parent on request,
 * and pass the root to bind. bind checks that the child exists before constructing the holder.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.RoundedView;

public final class PlfPanelHlistsSubitemBinding implements ViewBinding {
  @NonNull
  private final RoundedView rootView;

  @NonNull
  public final FdTextView groupItemTextView;

  private PlfPanelHlistsSubitemBinding(@NonNull RoundedView rootView,
      @NonNull FdTextView groupItemTextView) {
    this.rootView = rootView;
    this.groupItemTextView = groupItemTextView;
  }

  @Override
  @NonNull
  public RoundedView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlfPanelHlistsSubitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlfPanelHlistsSubitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null if attachToParent is true, because the attach is done through
    // parent.addView.
    View root = inflater.inflate(R.layout.plf_panel_hlists_subitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlfPanelHlistsSubitemBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup the labeled block has a single break, which still routes the failure to the
    // shared exception below.
    missingId: {
      id = R.id.groupItemTextView;
      FdTextView groupItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupItemTextView == null) {
        break missingId;
      }

      // A root that is not a RoundedView fails this cast with ClassCastException.
      return new PlfPanelHlistsSubitemBinding((RoundedView) rootView, groupItemTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
