/*
 * Binds the item_category_widget_compact layout, a ConstraintLayout root, to six children: a
 * nested ConstraintLayout, two image views, a RoundedView and two text views. Inflation resolves
 * layout params from an optional parent, attaches only on request, then defers to bind. bind
 * checks the six ids in order and throws at the first absent one, so an instance exists only when
 * every child was found.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.RoundedView;

public final class ItemCategoryWidgetCompactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child container distinct from rootView and found by id. Views nested inside it are still
   * reachable, because findChildViewById searches the whole subtree under each direct child.
   */
  @NonNull
  public final ConstraintLayout clCompactContent;

  @NonNull
  public final AppCompatImageView infoImageView;

  @NonNull
  public final FdImageView ivItemImage;

  @NonNull
  public final RoundedView rdvItemImage;

  @NonNull
  public final FdTextView tvItemSubtitle;

  @NonNull
  public final FdTextView tvItemTitle;

  private ItemCategoryWidgetCompactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCompactContent, @NonNull AppCompatImageView infoImageView,
      @NonNull FdImageView ivItemImage, @NonNull RoundedView rdvItemImage,
      @NonNull FdTextView tvItemSubtitle, @NonNull FdTextView tvItemTitle) {
    this.rootView = rootView;
    this.clCompactContent = clCompactContent;
    this.infoImageView = infoImageView;
    this.ivItemImage = ivItemImage;
    this.rdvItemImage = rdvItemImage;
    this.tvItemSubtitle = tvItemSubtitle;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryWidgetCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryWidgetCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachment waits for addView, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_category_widget_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryWidgetCompactBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The six lookups run in field order, with id reassigned before each one, so a break leaves
      // the failing id behind.
      id = R.id.clCompactContent;
      ConstraintLayout clCompactContent = ViewBindings.findChildViewById(rootView, id);
      if (clCompactContent == null) {
        break missingId;
      }

      id = R.id.info_image_view;
      AppCompatImageView infoImageView = ViewBindings.findChildViewById(rootView, id);
      if (infoImageView == null) {
        break missingId;
      }

      id = R.id.ivItemImage;
      FdImageView ivItemImage = ViewBindings.findChildViewById(rootView, id);
      if (ivItemImage == null) {
        break missingId;
      }

      id = R.id.rdvItemImage;
      RoundedView rdvItemImage = ViewBindings.findChildViewById(rootView, id);
      if (rdvItemImage == null) {
        break missingId;
      }

      id = R.id.tvItemSubtitle;
      FdTextView tvItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSubtitle == null) {
        break missingId;
      }

      id = R.id.tvItemTitle;
      FdTextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      // The outer root is cast to ConstraintLayout; the separately found clCompactContent is a
      // different view of the same type.
      return new ItemCategoryWidgetCompactBinding((ConstraintLayout) rootView, clCompactContent,
          infoImageView, ivItemImage, rdvItemImage, tvItemSubtitle, tvItemTitle);
    }
    // Example: with clCompactContent, info_image_view and ivItemImage present but rdvItemImage
    // absent, the message names rdvItemImage and the two text view ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
