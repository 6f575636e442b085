/*
 * Binds the plf_qf_item layout, whose root is a MaterialCardView, to typed fields. inflate builds
 * the tree and hands the root to bind, which resolves countTextView, nameTextView and qfContainer
 * by ID, in that order, and returns the holder. The first lookup that comes back null ends the
 * search and turns into a NullPointerException naming that ID. qfCardView is the root itself, so
 * it and getRoot return the same card.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;
import com.google.android.material.card.MaterialCardView;

public final class PlfQfItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final FdTextView countTextView;

  @NonNull
  public final FdTextView nameTextView;

  @NonNull
  public final MaterialCardView qfCardView;

  @NonNull
  public final LinearLayoutCompat qfContainer;

  private PlfQfItemBinding(@NonNull MaterialCardView rootView, @NonNull FdTextView countTextView,
      @NonNull FdTextView nameTextView, @NonNull MaterialCardView qfCardView,
      @NonNull LinearLayoutCompat qfContainer) {
    this.rootView = rootView;
    this.countTextView = countTextView;
    this.nameTextView = nameTextView;
    this.qfCardView = qfCardView;
    this.qfContainer = qfContainer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlfQfItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlfQfItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the root layout params suited to parent but leaves
    // attaching to the caller or to the branch below, which needs parent non-null.
    View root = inflater.inflate(R.layout.plf_qf_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlfQfItemBinding bind(@NonNull View rootView) {
    int id;
    // If countTextView and nameTextView are found but qfContainer is not, id holds
    // R.id.qfContainer at the break and the message names it.
    missingId: {
      id = R.id.countTextView;
      FdTextView countTextView = ViewBindings.findChildViewById(rootView, id);
      if (countTextView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      FdTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // Casting the root needs no id update; a root that is not a card fails here with
      // ClassCastException.
      MaterialCardView qfCardView = (MaterialCardView) rootView;

      id = R.id.qfContainer;
      LinearLayoutCompat qfContainer = ViewBindings.findChildViewById(rootView, id);
      if (qfContainer == null) {
        break missingId;
      }

      return new PlfQfItemBinding((MaterialCardView) rootView, countTextView, nameTextView,
          qfCardView, qfContainer);
    }
    // getResourceName yields the "package:id/entry" form, e.g.
    // "com.cymerio.android:id/qfContainer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
