/*
 * Binds the consent_fragment_permissions layout, whose root is cast to LinearLayoutCompat, to
 * typed references for its RecyclerView and FdProgressButton. inflate builds the view tree and
 * passes it to bind. bind finds both children by ID before constructing the binding, so a caller
 * holding an instance can use both fields without null checks. If a child is missing, bind throws
 * a NullPointerException naming that resource ID.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdProgressButton;

public final class ConsentFragmentPermissionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView permissionsRecyclerView;

  @NonNull
  public final FdProgressButton savePreferences;

  /**
   * Stores the references unchecked; only bind calls it, after both lookups succeeded.
   */
  private ConsentFragmentPermissionsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView permissionsRecyclerView, @NonNull FdProgressButton savePreferences) {
    this.rootView = rootView;
    this.permissionsRecyclerView = permissionsRecyclerView;
    this.savePreferences = savePreferences;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsentFragmentPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsentFragmentPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which bind needs.
    // Attaching is done afterwards by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.consent_fragment_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsentFragmentPermissionsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out and is reported by ID.
    int id;
    // permissions_recycler_view is checked first, so if both children are absent the error names
    // that ID. The root cast to LinearLayoutCompat happens only after both lookups succeed.
    missingId: {
      id = R.id.permissions_recycler_view;
      RecyclerView permissionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (permissionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.save_preferences;
      FdProgressButton savePreferences = ViewBindings.findChildViewById(rootView, id);
      if (savePreferences == null) {
        break missingId;
      }

      return new ConsentFragmentPermissionsBinding((LinearLayoutCompat) rootView,
          permissionsRecyclerView, savePreferences);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
