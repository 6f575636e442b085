/*
 * Binds the fragment_home_notification_details layout, a NestedScrollView root holding an image,
 * an actions RecyclerView and two text views, to typed fields. The inflate overloads inflate that
 * layout and pass the result to bind. bind looks up the four children in order and returns a
 * binding only when all are present; otherwise it throws a NullPointerException naming the first
 * missing ID.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;

public final class FragmentHomeNotificationDetailsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final FdImageView ivMessage;

  @NonNull
  public final RecyclerView rvActions;

  @NonNull
  public final FdTextView tvMessageBody;

  @NonNull
  public final FdTextView tvMessageDate;

  private FragmentHomeNotificationDetailsBinding(@NonNull NestedScrollView root,
      @NonNull FdImageView ivMessage, @NonNull RecyclerView rvActions,
      @NonNull FdTextView tvMessageBody, @NonNull FdTextView tvMessageDate) {
    this.root = root;
    this.ivMessage = ivMessage;
    this.rvActions = rvActions;
    this.tvMessageBody = tvMessageBody;
    this.tvMessageDate = tvMessageDate;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static FragmentHomeNotificationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeNotificationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so the parent only supplies layout parameters; attaching is left
    // to the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_notification_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeNotificationDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_message;
      // Each lookup's result takes the type of the local variable it is assigned to, so a view
      // with this ID but a different class fails with ClassCastException, not with the
      // missing-view error.
      FdImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.rv_actions;
      RecyclerView rvActions = ViewBindings.findChildViewById(rootView, id);
      if (rvActions == null) {
        break missingId;
      }

      id = R.id.tv_message_body;
      FdTextView tvMessageBody = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageBody == null) {
        break missingId;
      }

      id = R.id.tv_message_date;
      FdTextView tvMessageDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageDate == null) {
        break missingId;
      }

      // The root is cast last, so a wrong root type shows up only after all four children were
      // found.
      return new FragmentHomeNotificationDetailsBinding((NestedScrollView) rootView, ivMessage,
          rvActions, tvMessageBody, tvMessageDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
