/*
 * Binds the fragment_notifications_preferences layout: a LoadingLayout root, also exposed as
 * notificationPreferencesLl, and the preferences RecyclerView inside it. The inflate overloads
 * hand the inflated root to bind. bind casts the root, looks up the one child and throws a
 * NullPointerException naming its ID if it is missing.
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
import com.cymerio.android.controls.LoadingLayout;

public final class FragmentNotificationsPreferencesBinding implements ViewBinding {
  @NonNull
  private final LoadingLayout root;

  /**
   * Holds the same object as root.
   */
  @NonNull
  public final LoadingLayout notificationPreferencesLl;

  @NonNull
  public final RecyclerView notificationsPreferencesRv;

  private FragmentNotificationsPreferencesBinding(@NonNull LoadingLayout root,
      @NonNull LoadingLayout notificationPreferencesLl,
      @NonNull RecyclerView notificationsPreferencesRv) {
    this.root = root;
    this.notificationPreferencesLl = notificationPreferencesLl;
    this.notificationsPreferencesRv = notificationsPreferencesRv;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentNotificationsPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the addView below attaches on request and
    // fails if parent is null.
    View root = inflater.inflate(R.layout.fragment_notifications_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsPreferencesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LoadingLayout notificationPreferencesLl = (LoadingLayout) rootView;

      // This is the only lookup, so a failed bind here always names notifications_preferences_rv,
      // with the message built from getResourceName, such as
      // package:id/notifications_preferences_rv.
      id = R.id.notifications_preferences_rv;
      RecyclerView notificationsPreferencesRv = ViewBindings.findChildViewById(rootView, id);
      if (notificationsPreferencesRv == null) {
        break missingId;
      }

      return new FragmentNotificationsPreferencesBinding((LoadingLayout) rootView,
          notificationPreferencesLl, notificationsPreferencesRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
