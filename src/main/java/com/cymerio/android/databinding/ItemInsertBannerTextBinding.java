/*
 * Binds the item_insert_banner_text layout, whose FrameLayout root wraps a single
 * ContentBannerSlotsWidgetLayout child. Both inflate overloads end in bind, which finds that child
 * by ID and either returns the binding or throws naming the missing ID.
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
import com.cymerio.android.ui.listing.widgets.ContentBannerSlotsWidgetLayout;

public final class ItemInsertBannerTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ContentBannerSlotsWidgetLayout contentBannerSlotsWidget;

  private ItemInsertBannerTextBinding(@NonNull FrameLayout rootView,
      @NonNull ContentBannerSlotsWidgetLayout contentBannerSlotsWidget) {
    this.rootView = rootView;
    this.contentBannerSlotsWidget = contentBannerSlotsWidget;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInsertBannerTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container. The root is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInsertBannerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root; addView below does it instead. That
    // addView throws a NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.item_insert_banner_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInsertBannerTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before the lookup so that, when the break skips the return, the error path
      // reports this ID.
      id = R.id.content_banner_slots_widget;
      ContentBannerSlotsWidgetLayout contentBannerSlotsWidget = ViewBindings.findChildViewById(rootView, id);
      if (contentBannerSlotsWidget == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after the child was found, and throws ClassCastException if
      // the root has another type.
      return new ItemInsertBannerTextBinding((FrameLayout) rootView, contentBannerSlotsWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
