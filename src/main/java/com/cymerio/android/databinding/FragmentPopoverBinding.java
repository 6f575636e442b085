/*
 * Binds the fragment_popover layout: a FrameLayout root, also exposed as popoverCaptiveArea, and a
 * child popoverContent typed only as View, so any view class with that ID is accepted. bind casts
 * the root, looks up the one child and throws naming its ID if it is absent. The inflate overloads
 * inflate the layout and call bind.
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

public final class FragmentPopoverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout popoverCaptiveArea;

  @NonNull
  public final View popoverContent;

  private FragmentPopoverBinding(@NonNull FrameLayout root,
      @NonNull FrameLayout popoverCaptiveArea, @NonNull View popoverContent) {
    this.root = root;
    this.popoverCaptiveArea = popoverCaptiveArea;
    this.popoverContent = popoverContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPopoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPopoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only lends layout parameters; attaching is done by addView
    // on request, which needs a parent.
    View root = inflater.inflate(R.layout.fragment_popover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPopoverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      FrameLayout popoverCaptiveArea = (FrameLayout) rootView;

      // Since the field is a plain View, no ClassCastException can arise from this lookup; only
      // absence fails.
      id = R.id.popover_content;
      View popoverContent = ViewBindings.findChildViewById(rootView, id);
      if (popoverContent == null) {
        break missingId;
      }

      return new FragmentPopoverBinding((FrameLayout) rootView, popoverCaptiveArea,
          popoverContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
