/*
 * Binds the fragment_home_section layout: a LoadingLayout root, also exposed as
 * sectionLoadingLayout, holding a RecyclerView and a custom swipe-refresh layout. The inflate
 * overloads inflate that layout and call bind. bind returns a binding only after finding both
 * children; otherwise it throws a NullPointerException that names the first missing ID.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdSwipeRefreshLayout;
import com.cymerio.android.controls.LoadingLayout;

public final class FragmentHomeSectionBinding implements ViewBinding {
  @NonNull
  private final LoadingLayout root;

  /**
   * Same instance as the root; bind assigns rootView to both.
   */
  @NonNull
  public final LoadingLayout sectionLoadingLayout;

  @NonNull
  public final RecyclerView sectionRecyclerView;

  @NonNull
  public final FdSwipeRefreshLayout sectionSwipeRefreshLayout;

  private FragmentHomeSectionBinding(@NonNull LoadingLayout root,
      @NonNull LoadingLayout sectionLoadingLayout,
      @NonNull RecyclerView sectionRecyclerView,
      @NonNull FdSwipeRefreshLayout sectionSwipeRefreshLayout) {
    this.root = root;
    this.sectionLoadingLayout = sectionLoadingLayout;
    this.sectionRecyclerView = sectionRecyclerView;
    this.sectionSwipeRefreshLayout = sectionSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentHomeSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only lends layout parameters; attaching happens
    // through addView, which requires a parent.
    View root = inflater.inflate(R.layout.fragment_home_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting the root first means a non-LoadingLayout root fails with ClassCastException before
      // either child is checked.
      LoadingLayout sectionLoadingLayout = (LoadingLayout) rootView;

      id = R.id.section_recycler_view;
      RecyclerView sectionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sectionRecyclerView == null) {
        break missingId;
      }

      // Checked after the RecyclerView, so if both were missing the error would name
      // section_recycler_view.
      id = R.id.section_swipe_refresh_layout;
      FdSwipeRefreshLayout sectionSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionSwipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentHomeSectionBinding((LoadingLayout) rootView, sectionLoadingLayout,
          sectionRecyclerView, sectionSwipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
