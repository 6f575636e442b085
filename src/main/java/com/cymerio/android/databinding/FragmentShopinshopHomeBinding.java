/*
 * Binds the fragment_shopinshop_home layout: a LoadingLayout root containing a RecyclerView and an
 * FdSwipeRefreshLayout. inflate builds the tree and passes it to bind. bind resolves the two
 * children by id and throws with the first missing id's name. sectionLoadingLayout is the root
 * itself rather than a looked-up child, so it and getRoot return one instance.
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

public final class FragmentShopinshopHomeBinding implements ViewBinding {
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final LoadingLayout sectionLoadingLayout;

  @NonNull
  public final RecyclerView sectionRecyclerView;

  @NonNull
  public final FdSwipeRefreshLayout sectionSwipeRefreshLayout;

  private FragmentShopinshopHomeBinding(@NonNull LoadingLayout rootView,
      @NonNull LoadingLayout sectionLoadingLayout, @NonNull RecyclerView sectionRecyclerView,
      @NonNull FdSwipeRefreshLayout sectionSwipeRefreshLayout) {
    this.rootView = rootView;
    this.sectionLoadingLayout = sectionLoadingLayout;
    this.sectionRecyclerView = sectionRecyclerView;
    this.sectionSwipeRefreshLayout = sectionSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopinshopHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopinshopHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment to parent is deferred to the addView below, so the inflated root is what bind
    // receives. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_shopinshop_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopinshopHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any id is assigned. This compiles because every break below follows an
      // assignment to id, so the throw path never reads it unset. A root that is not a
      // LoadingLayout fails here first, with ClassCastException.
      LoadingLayout sectionLoadingLayout = (LoadingLayout) rootView;

      id = R.id.section_recycler_view;
      RecyclerView sectionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sectionRecyclerView == null) {
        break missingId;
      }

      id = R.id.section_swipe_refresh_layout;
      // Both children are searched from the root's descendants, so the RecyclerView is found
      // whether or not it sits inside the refresh layout. The RecyclerView is checked first, so it
      // is reported if both are missing.
      FdSwipeRefreshLayout sectionSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionSwipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentShopinshopHomeBinding((LoadingLayout) rootView, sectionLoadingLayout,
          sectionRecyclerView, sectionSwipeRefreshLayout);
    }
    // Only the two looked-up ids can reach this point; the root cast never sets id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
