/*
 * Binds the fragment_home_notifications layout to typed fields. These are a LoadingLayout root
 * that also serves as the inbox loading layout, a swipe-refresh wrapper, the notification
 * RecyclerView, a shimmer placeholder and an empty-list text view. inflate builds the layout and
 * hands it to bind, which resolves the four children in order. bind either returns a complete
 * binding or throws naming the missing ID.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.LoadingLayout;

public final class FragmentHomeNotificationsBinding implements ViewBinding {
  @NonNull
  private final LoadingLayout root;

  /**
   * Same object as the private root; both come from rootView in bind.
   */
  @NonNull
  public final LoadingLayout inboxLoadingLayout;

  @NonNull
  public final SwipeRefreshLayout inboxSwipeRefreshLayout;

  @NonNull
  public final RecyclerView rvNotificationList;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final FdTextView tvEmptyNotificationList;

  private FragmentHomeNotificationsBinding(@NonNull LoadingLayout root,
      @NonNull LoadingLayout inboxLoadingLayout,
      @NonNull SwipeRefreshLayout inboxSwipeRefreshLayout,
      @NonNull RecyclerView rvNotificationList, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull FdTextView tvEmptyNotificationList) {
    this.root = root;
    this.inboxLoadingLayout = inboxLoadingLayout;
    this.inboxSwipeRefreshLayout = inboxSwipeRefreshLayout;
    this.rvNotificationList = rvNotificationList;
    this.shimmerLayout = shimmerLayout;
    this.tvEmptyNotificationList = tvEmptyNotificationList;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentHomeNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent only supplies layout parameters; the addView below attaches on
    // request and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeNotificationsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken as the inbox loading layout with no lookup; this cast runs first, so a
      // root of another type throws ClassCastException before any child is checked.
      LoadingLayout inboxLoadingLayout = (LoadingLayout) rootView;

      id = R.id.inbox_swipe_refresh_layout;
      SwipeRefreshLayout inboxSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (inboxSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_notification_list;
      RecyclerView rvNotificationList = ViewBindings.findChildViewById(rootView, id);
      if (rvNotificationList == null) {
        break missingId;
      }

      // If shimmer_layout were absent, the block exits here with id set to R.id.shimmer_layout,
      // and the thrown message ends with that ID's resource name, such as
      // package:id/shimmer_layout.
      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.tv_empty_notification_list;
      FdTextView tvEmptyNotificationList = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyNotificationList == null) {
        break missingId;
      }

      return new FragmentHomeNotificationsBinding((LoadingLayout) rootView, inboxLoadingLayout,
          inboxSwipeRefreshLayout, rvNotificationList, shimmerLayout, tvEmptyNotificationList);
    }
    // Reached only through a break; getResourceName itself throws if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
