/*
 * Inflates the filter widget layout and keeps typed handles to its views under a
 * LinearLayoutCompat root: an info image, a header row with its text, and a RecyclerView for
 * sub-items. Both inflate overloads feed the new root into bind. bind resolves each required child
 * by ID in a fixed order and fails fast on the first one it cannot find, so the public fields are
 * complete and non-null whenever a binding is returned.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class ViewWidgetFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView favBrandsInfoDsaImageView;

  @NonNull
  public final LinearLayoutCompat headerLayout;

  @NonNull
  public final FdTextView headerTextView;

  @NonNull
  public final RecyclerView subItemsRecyclerView;

  private ViewWidgetFilterBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView favBrandsInfoDsaImageView,
      @NonNull LinearLayoutCompat headerLayout, @NonNull FdTextView headerTextView,
      @NonNull RecyclerView subItemsRecyclerView) {
    this.rootView = rootView;
    this.favBrandsInfoDsaImageView = favBrandsInfoDsaImageView;
    this.headerLayout = headerLayout;
    this.headerTextView = headerTextView;
    this.subItemsRecyclerView = subItemsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWidgetFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, so bind receives it and not the
    // parent. The parent, if any, is used only to generate layout parameters.
    View root = inflater.inflate(R.layout.view_widget_filter, parent, false);
    if (attachToParent) {
      // Attaching by hand happens after inflation. A null parent combined with attachToParent true
      // fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetFilterBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which ID is reported when several views are missing. id always holds
    // the ID of the lookup that just ran, so breaking out leaves it pointing at the missing view.
    // If only header_text_view is missing, the first two lookups succeed and the message names
    // header_text_view.
    missingId: {
      id = R.id.fav_brands_info_dsa_image_view;
      AppCompatImageView favBrandsInfoDsaImageView = ViewBindings.findChildViewById(rootView, id);
      if (favBrandsInfoDsaImageView == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayoutCompat headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.header_text_view;
      FdTextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.sub_items_recycler_view;
      RecyclerView subItemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (subItemsRecyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, so passing bind a view of another type throws
      // ClassCastException instead of returning a binding.
      return new ViewWidgetFilterBinding((LinearLayoutCompat) rootView,
          favBrandsInfoDsaImageView, headerLayout, headerTextView, subItemsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
