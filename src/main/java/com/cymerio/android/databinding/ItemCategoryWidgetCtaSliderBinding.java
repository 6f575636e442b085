/*
 * Binds the item_category_widget_cta_slider layout to typed view references. inflate builds the
 * view tree and passes its root to bind, which finds each required child by id and hands them to
 * the private constructor. The result holds the ConstraintLayout root and three child views, fixed
 * once built. bind can also be called on its own with a view already inflated from this layout.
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
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.RoundedView;

public final class ItemCategoryWidgetCtaSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FdImageView ivItemImage;

  @NonNull
  public final RoundedView rdvItemImage;

  @NonNull
  public final FdTextView tvWidgetCta;

  /**
   * Private, so every instance comes from bind, which has already rejected a null for each child.
   */
  private ItemCategoryWidgetCtaSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FdImageView ivItemImage, @NonNull RoundedView rdvItemImage,
      @NonNull FdTextView tvWidgetCta) {
    this.rootView = rootView;
    this.ivItemImage = ivItemImage;
    this.rdvItemImage = rdvItemImage;
    this.tvWidgetCta = tvWidgetCta;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryWidgetCtaSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater builds no LayoutParams from the layout_* attributes on the
    // layout's root, so the container the view is later added to supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryWidgetCtaSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams from the root's layout
    // attributes, and the view is attached by hand below, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_category_widget_cta_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryWidgetCtaSliderBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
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

      id = R.id.tvWidgetCta;
      FdTextView tvWidgetCta = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetCta == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, and it runs only after all
      // three lookups have succeeded.
      return new ItemCategoryWidgetCtaSliderBinding((ConstraintLayout) rootView, ivItemImage,
          rdvItemImage, tvWidgetCta);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
