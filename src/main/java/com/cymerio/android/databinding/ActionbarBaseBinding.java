/*
 * Binds the actionbar_base layout, whose root is a FrameLayout, to a holder for its back, close
 * and logo images, its title text view and its three button containers. inflate creates the view
 * tree and always routes it through bind, and bind can also wrap a tree inflated elsewhere. All
 * seven children are required and are looked up one after another. The first absent child aborts
 * binding with an exception naming it, so a partly filled binding is never returned. The fields
 * are final and are set once in the private constructor.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class ActionbarBaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout actionBarCenterContainer;

  @NonNull
  public final ImageView actionbarBackBtn;

  @NonNull
  public final ImageView actionbarCloseBtn;

  @NonNull
  public final LinearLayout actionbarLeftButtonsContainer;

  @NonNull
  public final ImageView actionbarLogoIv;

  @NonNull
  public final LinearLayout actionbarRightButtonsContainer;

  @NonNull
  public final FdTextView actionbarTitleTv;

  private ActionbarBaseBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout actionBarCenterContainer, @NonNull ImageView actionbarBackBtn,
      @NonNull ImageView actionbarCloseBtn, @NonNull LinearLayout actionbarLeftButtonsContainer,
      @NonNull ImageView actionbarLogoIv, @NonNull LinearLayout actionbarRightButtonsContainer,
      @NonNull FdTextView actionbarTitleTv) {
    this.rootView = rootView;
    this.actionBarCenterContainer = actionBarCenterContainer;
    this.actionbarBackBtn = actionbarBackBtn;
    this.actionbarCloseBtn = actionbarCloseBtn;
    this.actionbarLeftButtonsContainer = actionbarLeftButtonsContainer;
    this.actionbarLogoIv = actionbarLogoIv;
    this.actionbarRightButtonsContainer = actionbarRightButtonsContainer;
    this.actionbarTitleTv = actionbarTitleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the inflated root are not turned into layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true, so parent only generates layout
    // parameters. addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.actionbar_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarBaseBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed check breaks out of this block with id left at the ID just tried. For example,
    // if actionbar_back_btn is absent, the center container is found and id becomes
    // R.id.actionbar_back_btn. The break then skips the remaining five lookups, and the message
    // names the back-button ID.
    missingId: {
      id = R.id.action_bar_center_container;
      LinearLayout actionBarCenterContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionBarCenterContainer == null) {
        break missingId;
      }

      id = R.id.actionbar_back_btn;
      ImageView actionbarBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionbarBackBtn == null) {
        break missingId;
      }

      id = R.id.actionbar_close_btn;
      ImageView actionbarCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCloseBtn == null) {
        break missingId;
      }

      id = R.id.actionbar_left_buttons_container;
      LinearLayout actionbarLeftButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionbarLeftButtonsContainer == null) {
        break missingId;
      }

      id = R.id.actionbar_logo_iv;
      ImageView actionbarLogoIv = ViewBindings.findChildViewById(rootView, id);
      if (actionbarLogoIv == null) {
        break missingId;
      }

      id = R.id.actionbar_right_buttons_container;
      LinearLayout actionbarRightButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionbarRightButtonsContainer == null) {
        break missingId;
      }

      id = R.id.actionbar_title_tv;
      FdTextView actionbarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTitleTv == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. Casting the root throws ClassCastException
      // if the inflated root is not a FrameLayout.
      return new ActionbarBaseBinding((FrameLayout) rootView, actionBarCenterContainer,
          actionbarBackBtn, actionbarCloseBtn, actionbarLeftButtonsContainer, actionbarLogoIv,
          actionbarRightButtonsContainer, actionbarTitleTv);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
