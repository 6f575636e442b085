/*
 * Binds the shop_item_section_light_header layout, a FrameLayout root with a single FdTextView
 * child located by id. Callers inflate, which creates the tree and calls bind, or call bind on an
 * existing root. bind builds the binding if the child is present and otherwise throws with the
 * child's resource name.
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
import com.cymerio.android.controls.FdTextView;

public final class ShopItemSectionLightHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FdTextView shopItemSectionLightHeaderTv;

  private ShopItemSectionLightHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull FdTextView shopItemSectionLightHeaderTv) {
    this.rootView = rootView;
    this.shopItemSectionLightHeaderTv = shopItemSectionLightHeaderTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopItemSectionLightHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopItemSectionLightHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that parent contributes only layout params. Attachment is done
    // by addView, which fails if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.shop_item_section_light_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopItemSectionLightHeaderBinding bind(@NonNull View rootView) {
    // Records the id being resolved so that the message after the labelled block can report it.
    int id;
    missingId: {
      id = R.id.shopItemSectionLightHeaderTv;
      FdTextView shopItemSectionLightHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (shopItemSectionLightHeaderTv == null) {
        break missingId;
      }

      // The cast to FrameLayout takes effect only here and throws ClassCastException if the
      // layout's root is any other type.
      return new ShopItemSectionLightHeaderBinding((FrameLayout) rootView,
          shopItemSectionLightHeaderTv);
    }
    // Reached only by breaking out of the block. getResourceName converts the int id to its
    // package:type/name text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
