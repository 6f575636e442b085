/*
 * Binds the item_home_section_flash_sale layout, whose root is a FlashSaleWidgetLayout that the
 * binding exposes through both getRoot and flashSaleWidget. The one-argument inflate delegates
 * with a null parent and no attachment. The other inflates, optionally attaches, and passes the
 * view to bind for a null check and cast.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cymerio.android.R;
import com.cymerio.android.ui.home.section.widgets.flashsale.FlashSaleWidgetLayout;

public final class ItemHomeSectionFlashSaleBinding implements ViewBinding {
  @NonNull
  private final FlashSaleWidgetLayout rootView;

  @NonNull
  public final FlashSaleWidgetLayout flashSaleWidget;

  private ItemHomeSectionFlashSaleBinding(@NonNull FlashSaleWidgetLayout rootView,
      @NonNull FlashSaleWidgetLayout flashSaleWidget) {
    this.rootView = rootView;
    this.flashSaleWidget = flashSaleWidget;
  }

  @Override
  @NonNull
  public FlashSaleWidgetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSectionFlashSaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSectionFlashSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_section_flash_sale, parent, false);
    if (attachToParent) {
      // Runs only when asked to attach. A null parent at this point throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSectionFlashSaleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // The @NonNull annotation does not stop a null at run time, so it is rejected here with the
      // message rootView.
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FlashSaleWidgetLayout.
    FlashSaleWidgetLayout flashSaleWidget = (FlashSaleWidgetLayout) rootView;

    return new ItemHomeSectionFlashSaleBinding((FlashSaleWidgetLayout) rootView, flashSaleWidget);
  }
}
