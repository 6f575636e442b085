/*
 * Binds the item_category_widget_slider layout to typed references for its ConstraintLayout root
 * and five children. The steps run in one order: inflate builds the tree, bind looks up each child
 * by id and stops at the first one that is absent, and the private constructor stores them. Only
 * one failure case is reported, as a NullPointerException naming the missing resource. Once built,
 * the object never changes which views it refers to.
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

public final class ItemCategoryWidgetSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  /**
   * Private, so every instance comes from bind, and each argument has been checked for null there.
   */
  private ItemCategoryWidgetSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView infoImageView, @NonNull FdImageView ivItemImage,
      @NonNull RoundedView rdvItemImage, @NonNull FdTextView tvItemSubtitle,
      @NonNull FdTextView tvItemTitle) {
    this.rootView = rootView;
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
  public static ItemCategoryWidgetSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes produce no LayoutParams at inflation, so
    // the caller's container applies its own defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryWidgetSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root pick up LayoutParams from its
    // layout attributes, and the addView call below then attaches it, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_category_widget_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryWidgetSliderBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.infoImageView;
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

      // The root must be a ConstraintLayout for this cast, and it is checked only after all five
      // children are found.
      return new ItemCategoryWidgetSliderBinding((ConstraintLayout) rootView, infoImageView,
          ivItemImage, rdvItemImage, tvItemSubtitle, tvItemTitle);
    }
    // Suppose infoImageView and ivItemImage are found but rdvItemImage is not: id still holds
    // R.id.rdvItemImage, so the message names that view, and later views in the order are never
    // checked. getResourceName returns the full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
