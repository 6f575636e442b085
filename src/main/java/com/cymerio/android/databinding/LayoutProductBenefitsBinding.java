/*
 * Binds the product benefits layout, giving typed access to a barrier, a linear container for
 * benefit rows, a call-to-action text, a logo image and a title. Inflation goes through bind,
 * which finds five children by ID in declaration order. It either returns a binding holding all of
 * them or throws, naming the first missing one. getRoot returns the root, kept as a
 * ConstraintLayout.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;

public final class LayoutProductBenefitsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier sits in the view hierarchy like a view, so the layout must contain
   * it and bind looks it up like the other children.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final LinearLayout benefitsContainer;

  @NonNull
  public final FdTextView ctaTextView;

  @NonNull
  public final FdImageView logoImageView;

  @NonNull
  public final FdTextView titleTextView;

  private LayoutProductBenefitsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull LinearLayout benefitsContainer,
      @NonNull FdTextView ctaTextView, @NonNull FdImageView logoImageView,
      @NonNull FdTextView titleTextView) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.benefitsContainer = benefitsContainer;
    this.ctaTextView = ctaTextView;
    this.logoImageView = logoImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false lets the parent supply layout parameters without adding the
   * view twice. The explicit addView then attaches it only when requested, which requires a
   * non-null parent.
   */
  @NonNull
  public static LayoutProductBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_product_benefits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductBenefitsBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.benefitsContainer;
      LinearLayout benefitsContainer = ViewBindings.findChildViewById(rootView, id);
      if (benefitsContainer == null) {
        break missingId;
      }

      id = R.id.ctaTextView;
      FdTextView ctaTextView = ViewBindings.findChildViewById(rootView, id);
      if (ctaTextView == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      FdImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      // The ID constant titleTextView is also used by the listing header layout. findChildViewById
      // searches only under the given root, so only this layout's view is returned.
      id = R.id.titleTextView;
      FdTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast comes last, so a root of another type is detected only after all five children
      // have been found.
      return new LayoutProductBenefitsBinding((ConstraintLayout) rootView, barrier,
          benefitsContainer, ctaTextView, logoImageView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
