/*
 * Wraps one inflated dressing_room_info_fragment layout and exposes its five required child views
 * as final fields. Both inflate overloads lead into bind, which looks up every view by id in a
 * fixed order. It either builds the binding or throws, naming the first id it could not find. The
 * root must be a RoundedView, because bind casts it to that type, and getRoot hands back that same
 * root.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cymerio.android.R;
import com.cymerio.android.controls.FdButton;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.RoundedView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class DressingRoomInfoFragmentBinding implements ViewBinding {
  @NonNull
  private final RoundedView rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final FloatingActionButton closeFab;

  @NonNull
  public final FdButton seeMoreTextView;

  @NonNull
  public final FdTextView subtitle3TextView;

  @NonNull
  public final FdTextView titleTextView;

  /**
   * Private, so instances come only from bind, which guarantees every field is non-null.
   */
  private DressingRoomInfoFragmentBinding(@NonNull RoundedView rootView,
      @NonNull LottieAnimationView animationView, @NonNull FloatingActionButton closeFab,
      @NonNull FdButton seeMoreTextView, @NonNull FdTextView subtitle3TextView,
      @NonNull FdTextView titleTextView) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.closeFab = closeFab;
    this.seeMoreTextView = seeMoreTextView;
    this.subtitle3TextView = subtitle3TextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RoundedView getRoot() {
    return rootView;
  }

  @NonNull
  public static DressingRoomInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DressingRoomInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout params and the returned view is
    // the layout's own root. Attaching is then done by hand, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dressing_room_info_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DressingRoomInfoFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.close_fab;
      FloatingActionButton closeFab = ViewBindings.findChildViewById(rootView, id);
      if (closeFab == null) {
        break missingId;
      }

      id = R.id.seeMoreTextView;
      FdButton seeMoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreTextView == null) {
        break missingId;
      }

      id = R.id.subtitle3TextView;
      FdTextView subtitle3TextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitle3TextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      FdTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the
      // given root is not a RoundedView.
      return new DressingRoomInfoFragmentBinding((RoundedView) rootView, animationView, closeFab,
          seeMoreTextView, subtitle3TextView, titleTextView);
    }
    // Turns the id left from the failed lookup into its resource name for the message; a missing
    // close button, for example, reports its close_fab entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
