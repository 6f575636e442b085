/*
 * Binds the views of the shop_fragment_default_web layout: a FrameLayout root with an action bar
 * row, two close controls, a more button, a title text, a SwipeRefreshLayout and a WebView. The
 * inflate methods inflate the layout and pass its root to bind. bind checks all seven child ids in
 * a fixed order and either builds the binding or throws with the resource name of the first
 * missing id. Fields are final, so a binding stays tied to one inflated view tree.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ShopFragmentDefaultWebBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to FrameLayout, so a layout with another root
   * type fails there.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout defaultWebActionBarLayout;

  @NonNull
  public final ImageButton defaultWebCloseBtn;

  /**
   * A FloatingActionButton, separate from the ImageButton defaultWebCloseBtn; each has its own id
   * and both must be present.
   */
  @NonNull
  public final FloatingActionButton defaultWebCloseBtn2;

  @NonNull
  public final ImageButton defaultWebMoreBtn;

  @NonNull
  public final SwipeRefreshLayout defaultWebSrl;

  @NonNull
  public final FdTextView defaultWebTitleTv;

  @NonNull
  public final WebView defaultWebWebview;

  private ShopFragmentDefaultWebBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout defaultWebActionBarLayout, @NonNull ImageButton defaultWebCloseBtn,
      @NonNull FloatingActionButton defaultWebCloseBtn2, @NonNull ImageButton defaultWebMoreBtn,
      @NonNull SwipeRefreshLayout defaultWebSrl, @NonNull FdTextView defaultWebTitleTv,
      @NonNull WebView defaultWebWebview) {
    this.rootView = rootView;
    this.defaultWebActionBarLayout = defaultWebActionBarLayout;
    this.defaultWebCloseBtn = defaultWebCloseBtn;
    this.defaultWebCloseBtn2 = defaultWebCloseBtn2;
    this.defaultWebMoreBtn = defaultWebMoreBtn;
    this.defaultWebSrl = defaultWebSrl;
    this.defaultWebTitleTv = defaultWebTitleTv;
    this.defaultWebWebview = defaultWebWebview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopFragmentDefaultWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopFragmentDefaultWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so bind always receives the layout's own root rather than the
    // parent; attaching then happens by hand, and with attachToParent true a null parent fails on
    // addView.
    View root = inflater.inflate(R.layout.shop_fragment_default_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopFragmentDefaultWebBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.default_web_action_bar_layout;
      LinearLayout defaultWebActionBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (defaultWebActionBarLayout == null) {
        break missingId;
      }

      id = R.id.default_web_close_btn;
      ImageButton defaultWebCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (defaultWebCloseBtn == null) {
        break missingId;
      }

      // Looked up after default_web_close_btn; if both close controls are missing, the message
      // names default_web_close_btn, since the block is left at the first null.
      id = R.id.default_web_close_btn2;
      FloatingActionButton defaultWebCloseBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (defaultWebCloseBtn2 == null) {
        break missingId;
      }

      id = R.id.default_web_more_btn;
      ImageButton defaultWebMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (defaultWebMoreBtn == null) {
        break missingId;
      }

      id = R.id.default_web_srl;
      SwipeRefreshLayout defaultWebSrl = ViewBindings.findChildViewById(rootView, id);
      if (defaultWebSrl == null) {
        break missingId;
      }

      id = R.id.default_web_title_tv;
      FdTextView defaultWebTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (defaultWebTitleTv == null) {
        break missingId;
      }

      id = R.id.default_web_webview;
      WebView defaultWebWebview = ViewBindings.findChildViewById(rootView, id);
      if (defaultWebWebview == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null, which the @NonNull constructor
      // parameters rely on.
      return new ShopFragmentDefaultWebBinding((FrameLayout) rootView, defaultWebActionBarLayout,
          defaultWebCloseBtn, defaultWebCloseBtn2, defaultWebMoreBtn, defaultWebSrl,
          defaultWebTitleTv, defaultWebWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
