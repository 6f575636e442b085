/*
 * Binds the item_category_widget_cta_compact layout, a ConstraintLayout root holding one FdButton.
 * Both inflate overloads lead into bind, which performs the single lookup and either returns the
 * binding or throws, naming the missing id.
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
import com.cymerio.android.controls.FdButton;

public final class ItemCategoryWidgetCtaCompactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FdButton tvWidgetCta;

  private ItemCategoryWidgetCtaCompactBinding(@NonNull ConstraintLayout rootView,
      @NonNull FdButton tvWidgetCta) {
    this.rootView = rootView;
    this.tvWidgetCta = tvWidgetCta;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryWidgetCtaCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryWidgetCtaCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params only. When attachToParent is true, the root is
    // added to the parent explicitly, so the parent must not be null.
    View root = inflater.inflate(R.layout.item_category_widget_cta_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryWidgetCtaCompactBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvWidgetCta;
      // The id is searched among the root's descendants, so the button must be a child, not the
      // root itself.
      FdButton tvWidgetCta = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetCta == null) {
        break missingId;
      }

      return new ItemCategoryWidgetCtaCompactBinding((ConstraintLayout) rootView, tvWidgetCta);
    }
    // With one lookup, reaching this line always means tvWidgetCta was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
