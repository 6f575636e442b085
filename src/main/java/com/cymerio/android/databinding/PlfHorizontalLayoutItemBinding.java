/*
 * Binds the plf_horizontal_layout_item layout, whose root is a RoundedView, to a name FdTextView
 * and a ConstraintLayout text container. inflate builds the tree and passes it to bind. bind finds
 * both children by id and builds the binding, or throws NullPointerException naming the first
 * absent id.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.RoundedView;

public final class PlfHorizontalLayoutItemBinding implements ViewBinding {
  /**
   * The root is typed as RoundedView, and getRoot returns that type, so callers can use it without
   * a cast.
   */
  @NonNull
  private final RoundedView rootView;

  @NonNull
  public final FdTextView nameTextView;

  @NonNull
  public final ConstraintLayout textContainer;

  private PlfHorizontalLayoutItemBinding(@NonNull RoundedView rootView,
      @NonNull FdTextView nameTextView, @NonNull ConstraintLayout textContainer) {
    this.rootView = rootView;
    this.nameTextView = nameTextView;
    this.textContainer = textContainer;
  }

  @Override
  @NonNull
  public RoundedView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlfHorizontalLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlfHorizontalLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens in the addView below, and that
    // call needs a non-null parent.
    View root = inflater.inflate(R.layout.plf_horizontal_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlfHorizontalLayoutItemBinding bind(@NonNull View rootView) {
    // On the first required child that is missing, leave the block with its id set.
    int id;
    missingId: {
      id = R.id.nameTextView;
      FdTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // The resource id text_container is exposed as textContainer, and it is looked up after
      // nameTextView, so a missing name view is reported first.
      id = R.id.text_container;
      ConstraintLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      // If the layout root is not a RoundedView, this cast fails with ClassCastException, not with
      // the missing-view message.
      return new PlfHorizontalLayoutItemBinding((RoundedView) rootView, nameTextView,
          textContainer);
    }
    // id still holds the child that was not found, and its resource name becomes part of the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
