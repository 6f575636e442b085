/*
 * Binds the vendor info page item layout so callers reach its chevron image, description text,
 * title text and container through typed fields instead of repeated lookups. Both inflate
 * overloads end in bind, which finds each required child by ID and throws if any is absent. A
 * binding that is returned therefore never holds a null view. The container field and the root are
 * the same ConstraintLayout, because bind reuses the root as the container.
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

public final class ItemVendorInfoPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FdImageView itemVendorInfoChevronIv;

  /**
   * Holds the same object as rootView: bind assigns the root itself here rather than looking up a
   * child.
   */
  @NonNull
  public final ConstraintLayout itemVendorInfoPageContainerCl;

  @NonNull
  public final FdTextView itemVendorInfoPageDescriptionTv;

  @NonNull
  public final FdTextView itemVendorInfoPageTitleTv;

  private ItemVendorInfoPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FdImageView itemVendorInfoChevronIv,
      @NonNull ConstraintLayout itemVendorInfoPageContainerCl,
      @NonNull FdTextView itemVendorInfoPageDescriptionTv,
      @NonNull FdTextView itemVendorInfoPageTitleTv) {
    this.rootView = rootView;
    this.itemVendorInfoChevronIv = itemVendorInfoChevronIv;
    this.itemVendorInfoPageContainerCl = itemVendorInfoPageContainerCl;
    this.itemVendorInfoPageDescriptionTv = itemVendorInfoPageDescriptionTv;
    this.itemVendorInfoPageTitleTv = itemVendorInfoPageTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVendorInfoPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the parent only supplies layout parameters, then adds the root
   * by hand when asked. A true attachToParent therefore needs a non-null parent; the one-argument
   * overload passes null and false.
   */
  @NonNull
  public static ItemVendorInfoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vendor_info_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVendorInfoPageBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.item_vendor_info_chevron_iv;
      FdImageView itemVendorInfoChevronIv = ViewBindings.findChildViewById(rootView, id);
      if (itemVendorInfoChevronIv == null) {
        break missingId;
      }

      // The root doubles as the container. This cast throws ClassCastException before the
      // remaining lookups run if the layout's root is not a ConstraintLayout.
      ConstraintLayout itemVendorInfoPageContainerCl = (ConstraintLayout) rootView;

      id = R.id.item_vendor_info_page_description_tv;
      FdTextView itemVendorInfoPageDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (itemVendorInfoPageDescriptionTv == null) {
        break missingId;
      }

      id = R.id.item_vendor_info_page_title_tv;
      FdTextView itemVendorInfoPageTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemVendorInfoPageTitleTv == null) {
        break missingId;
      }

      return new ItemVendorInfoPageBinding((ConstraintLayout) rootView, itemVendorInfoChevronIv,
          itemVendorInfoPageContainerCl, itemVendorInfoPageDescriptionTv, itemVendorInfoPageTitleTv);
    }
    // Reached only through break, with id holding the first unresolved ID. For example, a missing
    // title view leaves id at item_vendor_info_page_title_tv, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
