/*
 * Binds the item_home_section_message_box layout: a LinearLayout root with an FdButton, an
 * FdTouchImageView, an FdTextView and an FdImageView, each found by ID. The root is also exposed
 * as homeMessageBoxContainer, so getRoot and that field return the same LinearLayout. Both inflate
 * overloads inflate the layout and pass it to bind. bind either returns a full binding or throws,
 * naming the first missing child.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdButton;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.FdTouchImageView;

public final class ItemHomeSectionMessageBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FdButton homeMessageBoxBtn;

  @NonNull
  public final FdTouchImageView homeMessageBoxCloseIv;

  @NonNull
  public final LinearLayout homeMessageBoxContainer;

  @NonNull
  public final FdTextView homeMessageBoxTv;

  @NonNull
  public final FdImageView homeMessageIconView;

  private ItemHomeSectionMessageBoxBinding(@NonNull LinearLayout rootView,
      @NonNull FdButton homeMessageBoxBtn, @NonNull FdTouchImageView homeMessageBoxCloseIv,
      @NonNull LinearLayout homeMessageBoxContainer, @NonNull FdTextView homeMessageBoxTv,
      @NonNull FdImageView homeMessageIconView) {
    this.rootView = rootView;
    this.homeMessageBoxBtn = homeMessageBoxBtn;
    this.homeMessageBoxCloseIv = homeMessageBoxCloseIv;
    this.homeMessageBoxContainer = homeMessageBoxContainer;
    this.homeMessageBoxTv = homeMessageBoxTv;
    this.homeMessageIconView = homeMessageIconView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSectionMessageBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSectionMessageBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. addView below attaches it and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_section_message_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSectionMessageBoxBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the message below can name the child that was missing
    // when a break leaves the labeled block.
    int id;
    missingId: {
      id = R.id.home_message_box_btn;
      FdButton homeMessageBoxBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeMessageBoxBtn == null) {
        break missingId;
      }

      id = R.id.home_message_box_close_iv;
      FdTouchImageView homeMessageBoxCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (homeMessageBoxCloseIv == null) {
        break missingId;
      }

      // The container is the root itself, so it needs no lookup and cannot be missing. The cast
      // throws ClassCastException for a root of another type.
      LinearLayout homeMessageBoxContainer = (LinearLayout) rootView;

      id = R.id.home_message_box_tv;
      FdTextView homeMessageBoxTv = ViewBindings.findChildViewById(rootView, id);
      if (homeMessageBoxTv == null) {
        break missingId;
      }

      id = R.id.home_message_icon_view;
      FdImageView homeMessageIconView = ViewBindings.findChildViewById(rootView, id);
      if (homeMessageIconView == null) {
        break missingId;
      }

      // Reached only after all four ID lookups succeed.
      return new ItemHomeSectionMessageBoxBinding((LinearLayout) rootView, homeMessageBoxBtn,
          homeMessageBoxCloseIv, homeMessageBoxContainer, homeMessageBoxTv, homeMessageIconView);
    }
    // Resolves the ID to a resource name for the message. For example, a missing text view yields
    // a name ending in home_message_box_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
