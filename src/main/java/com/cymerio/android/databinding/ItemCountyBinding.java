/*
 * Binds the item_county layout, a LinearLayout root holding an arrow image and a name text, both
 * required. The inflate overloads create the layout and hand its root to bind, which finds the two
 * views by id and throws with the first missing one.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class ItemCountyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain ImageView, so bind accepts any ImageView subclass under countyArrow.
   */
  @NonNull
  public final ImageView countyArrow;

  @NonNull
  public final FdTextView countyName;

  private ItemCountyBinding(@NonNull LinearLayout rootView, @NonNull ImageView countyArrow,
      @NonNull FdTextView countyName) {
    this.rootView = rootView;
    this.countyArrow = countyArrow;
    this.countyName = countyName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; attaching is done by addView below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_county, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The arrow is searched first, so a layout missing both views reports countyArrow.
    missingId: {
      id = R.id.countyArrow;
      ImageView countyArrow = ViewBindings.findChildViewById(rootView, id);
      if (countyArrow == null) {
        break missingId;
      }

      id = R.id.countyName;
      FdTextView countyName = ViewBindings.findChildViewById(rootView, id);
      if (countyName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails this cast after both lookups
      // succeed.
      return new ItemCountyBinding((LinearLayout) rootView, countyArrow, countyName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
