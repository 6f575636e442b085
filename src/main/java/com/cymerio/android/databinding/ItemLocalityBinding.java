/*
 * Binds the item_locality layout, a LinearLayout root with one CheckedTextView child. bind looks
 * that child up by ID and either returns the binding or throws a NullPointerException naming the
 * absent resource.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;

public final class ItemLocalityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckedTextView localityName;

  private ItemLocalityBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView localityName) {
    this.rootView = rootView;
    this.localityName = localityName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent returns a detached root whose layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself here. The following addView does, and throws a
    // NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.item_locality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is stored before the lookup, since the error path after the block reads it.
      id = R.id.locality_name;
      CheckedTextView localityName = ViewBindings.findChildViewById(rootView, id);
      if (localityName == null) {
        break missingId;
      }

      return new ItemLocalityBinding((LinearLayout) rootView, localityName);
    }
    // If locality_name is absent, the message ends in id/locality_name rather than showing a
    // numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
