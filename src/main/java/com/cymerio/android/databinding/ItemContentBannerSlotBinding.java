/*
 * Holds typed references to the four required child views of the item_content_banner_slot layout:
 * an image, a RoundedView, and title and subtitle texts under a ConstraintLayout root. Inflation
 * goes through bind, which looks each view up in a fixed order. bind either builds the binding
 * with all four views or throws naming the first absent id.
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

public final class ItemContentBannerSlotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FdImageView ivItemImage;

  /**
   * Required like the other views; bind casts whatever sits under rdvItemImage to RoundedView, so
   * another class there throws ClassCastException.
   */
  @NonNull
  public final RoundedView rdvItemImage;

  @NonNull
  public final FdTextView tvItemSubtitle;

  @NonNull
  public final FdTextView tvItemTitle;

  private ItemContentBannerSlotBinding(@NonNull ConstraintLayout rootView,
      @NonNull FdImageView ivItemImage, @NonNull RoundedView rdvItemImage,
      @NonNull FdTextView tvItemSubtitle, @NonNull FdTextView tvItemTitle) {
    this.rootView = rootView;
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

  /**
   * No parent, so the root gets no container layout params and is not attached.
   */
  @NonNull
  public static ItemContentBannerSlotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentBannerSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. The addView below runs only when asked, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_content_banner_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentBannerSlotBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run image, rounded view, subtitle, title. If both texts were missing, only
    // tvItemSubtitle would be reported, because the break comes before tvItemTitle is searched.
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

      // The root is cast only after all four lookups succeed; a non-ConstraintLayout root fails
      // here with ClassCastException.
      return new ItemContentBannerSlotBinding((ConstraintLayout) rootView, ivItemImage, rdvItemImage,
          tvItemSubtitle, tvItemTitle);
    }
    // Reached only through a break; the message carries the resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
