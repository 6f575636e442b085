/*
 * Binds the child_size_selector layout. Its root is a RoundedView holding a name text view and a
 * ConstraintLayout text container. Both inflate overloads end in bind, which resolves the two ids
 * in order and either returns the binding or throws naming the first id missing.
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

public final class ChildSizeSelectorBinding implements ViewBinding {
  /**
   * Typed as RoundedView, so getRoot hands callers that control without a further cast.
   */
  @NonNull
  private final RoundedView rootView;

  @NonNull
  public final FdTextView nameTextView;

  @NonNull
  public final ConstraintLayout textContainer;

  private ChildSizeSelectorBinding(@NonNull RoundedView rootView,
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
  public static ChildSizeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildSizeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, so attachToParent true needs a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.child_size_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildSizeSelectorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      // Checked first, so when both views are missing the message names name_text_view, not
      // text_container.
      id = R.id.name_text_view;
      FdTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.text_container;
      ConstraintLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      // Cast after both lookups succeed; a root that is not a RoundedView fails here with
      // ClassCastException.
      return new ChildSizeSelectorBinding((RoundedView) rootView, nameTextView, textContainer);
    }
    // id still holds the lookup that broke out, for example text_container when only the name view
    // was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
