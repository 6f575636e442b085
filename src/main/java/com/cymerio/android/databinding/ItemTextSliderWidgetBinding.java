/*
 * Binds the item_text_slider_widget layout: a ConstraintLayout root with a title and a subtitle
 * FdTextView. bind finds the subtitle first, then the title, and builds the binding; the inflate
 * overloads load the layout and go through bind.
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

public final class ItemTextSliderWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FdTextView tvItemSubtitle;

  @NonNull
  public final FdTextView tvItemTitle;

  private ItemTextSliderWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull FdTextView tvItemSubtitle, @NonNull FdTextView tvItemTitle) {
    this.rootView = rootView;
    this.tvItemSubtitle = tvItemSubtitle;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextSliderWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextSliderWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_text_slider_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextSliderWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout ids are tv_item_subtitle and tv_item_title while the fields are camelCase; the
      // same two ids also appear in ItemValuePropositionWidgetBinding, and each lookup searches
      // only under its own rootView.
      id = R.id.tv_item_subtitle;
      FdTextView tvItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      FdTextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout happens after both lookups, so a root of another type
      // passes the id checks and then throws ClassCastException.
      return new ItemTextSliderWidgetBinding((ConstraintLayout) rootView, tvItemSubtitle,
          tvItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
