/*
 * Gathers a bottom-sheet layout with a ConstraintLayout root, a close floating button and a
 * WebView into one object. Both inflate overloads build the tree from
 * R.layout.genius_app_lite_fragment_bottom_sheet and pass it to bind, which finds both children by
 * ID and rejects a tree missing either one.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class GeniusAppLiteFragmentBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton closeImageView;

  /**
   * The binding does not configure this WebView or load anything into it.
   */
  @NonNull
  public final WebView geniusAppLiteWebView;

  private GeniusAppLiteFragmentBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton closeImageView, @NonNull WebView geniusAppLiteWebView) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.geniusAppLiteWebView = geniusAppLiteWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeniusAppLiteFragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeniusAppLiteFragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params. Attaching happens through addView below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.genius_app_lite_fragment_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeniusAppLiteFragmentBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The close button is looked up before the web view. If both are missing, only
    // close_image_view is reported, because the first null result breaks out at once.
    missingId: {
      id = R.id.close_image_view;
      FloatingActionButton closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.genius_app_lite_web_view;
      WebView geniusAppLiteWebView = ViewBindings.findChildViewById(rootView, id);
      if (geniusAppLiteWebView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and is reached only after both children were
      // found.
      return new GeniusAppLiteFragmentBottomSheetBinding((ConstraintLayout) rootView, closeImageView,
          geniusAppLiteWebView);
    }
    // id holds the ID of the failed lookup, and getResourceName expands it into the full
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
