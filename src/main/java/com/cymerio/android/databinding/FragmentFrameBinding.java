/*
 * Wraps the fragment_frame layout so callers get its FrameLayout root and two FrameLayout children
 * as typed fields instead of repeated lookups. Either inflate the layout through an inflate
 * overload, which ends in bind, or call bind on a view that is already inflated; bind checks each
 * required child and fails fast if one is absent.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;

public final class FragmentFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout fragmentActionBar;

  @NonNull
  public final FrameLayout fragmentContent;

  private FragmentFrameBinding(@NonNull FrameLayout root,
      @NonNull FrameLayout fragmentActionBar, @NonNull FrameLayout fragmentContent) {
    this.root = root;
    this.fragmentActionBar = fragmentActionBar;
    this.fragmentContent = fragmentContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout parameters without attaching; the attach is done
    // below only on request, so a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFrameBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to the shared error path while id still holds
    // the ID that was not found.
    missingId: {
      id = R.id.fragment_action_bar;
      FrameLayout fragmentActionBar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentActionBar == null) {
        break missingId;
      }

      id = R.id.fragment_content;
      FrameLayout fragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContent == null) {
        break missingId;
      }

      return new FragmentFrameBinding((FrameLayout) rootView, fragmentActionBar, fragmentContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
