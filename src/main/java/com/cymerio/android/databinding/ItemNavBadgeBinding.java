/*
 * Binds the nav badge item, a FrameLayout root holding an image view and a text view. inflate
 * builds the item_nav_badge layout and passes its root to bind, which resolves nav_badge_iv and
 * then nav_badge_tv and wraps them with the root in an immutable instance.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class ItemNavBadgeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView navBadgeIv;

  @NonNull
  public final FdTextView navBadgeTv;

  private ItemNavBadgeBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView navBadgeIv,
      @NonNull FdTextView navBadgeTv) {
    this.rootView = rootView;
    this.navBadgeIv = navBadgeIv;
    this.navBadgeTv = navBadgeTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNavBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNavBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params here; adding happens below when attachToParent is
    // true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_nav_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNavBadgeBinding bind(@NonNull View rootView) {
    int id;
    // If nav_badge_iv is absent, the lookup of nav_badge_tv never runs and the exception names
    // nav_badge_iv; the root must also be a FrameLayout for the cast at the end.
    missingId: {
      id = R.id.nav_badge_iv;
      AppCompatImageView navBadgeIv = ViewBindings.findChildViewById(rootView, id);
      if (navBadgeIv == null) {
        break missingId;
      }

      id = R.id.nav_badge_tv;
      FdTextView navBadgeTv = ViewBindings.findChildViewById(rootView, id);
      if (navBadgeTv == null) {
        break missingId;
      }

      return new ItemNavBadgeBinding((FrameLayout) rootView, navBadgeIv, navBadgeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
