/*
 * Wraps the order_checkout_item_plain_text layout, a LinearLayout root with one FdButton and three
 * FdTextView children, in typed final fields so callers skip their own id lookups. Both inflate
 * overloads build the view tree and pass its root to bind. bind resolves every child and only then
 * calls the private constructor, so an instance exists only once all four views were found.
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
import com.cymerio.android.controls.FdTextView;

public final class OrderCheckoutItemPlainTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FdButton plainTextBtn;

  @NonNull
  public final FdTextView plainTextSubtitle2Tv;

  @NonNull
  public final FdTextView plainTextSubtitleTv;

  @NonNull
  public final FdTextView plainTextTitleTv;

  private OrderCheckoutItemPlainTextBinding(@NonNull LinearLayout rootView,
      @NonNull FdButton plainTextBtn, @NonNull FdTextView plainTextSubtitle2Tv,
      @NonNull FdTextView plainTextSubtitleTv, @NonNull FdTextView plainTextTitleTv) {
    this.rootView = rootView;
    this.plainTextBtn = plainTextBtn;
    this.plainTextSubtitle2Tv = plainTextSubtitle2Tv;
    this.plainTextSubtitleTv = plainTextSubtitleTv;
    this.plainTextTitleTv = plainTextTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCheckoutItemPlainTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCheckoutItemPlainTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root, which bind needs, rather than the
    // parent; the parent only supplies layout params. When attachToParent is true, parent must be
    // non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.order_checkout_item_plain_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderCheckoutItemPlainTextBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    // Example: if plainTextBtn is found but plainTextSubtitle2Tv is not, the break leaves id at
    // R.id.plainTextSubtitle2Tv, so the message names that view and the two later ids are never
    // checked.
    missingId: {
      id = R.id.plainTextBtn;
      FdButton plainTextBtn = ViewBindings.findChildViewById(rootView, id);
      if (plainTextBtn == null) {
        break missingId;
      }

      id = R.id.plainTextSubtitle2Tv;
      FdTextView plainTextSubtitle2Tv = ViewBindings.findChildViewById(rootView, id);
      if (plainTextSubtitle2Tv == null) {
        break missingId;
      }

      id = R.id.plainTextSubtitleTv;
      FdTextView plainTextSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (plainTextSubtitleTv == null) {
        break missingId;
      }

      id = R.id.plainTextTitleTv;
      FdTextView plainTextTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (plainTextTitleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, even if all four
      // children exist.
      return new OrderCheckoutItemPlainTextBinding((LinearLayout) rootView, plainTextBtn,
          plainTextSubtitle2Tv, plainTextSubtitleTv, plainTextTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
