/*
 * Wraps the view tree of the terms-and-conditions screen layout in an object with one field for
 * each of its ten named child views plus the ConstraintLayout root. inflate creates the tree from
 * the layout resource, optionally adds it to a parent, and then hands it to bind. Callers that
 * already have the tree can call bind directly. bind looks every view up once, in a fixed order,
 * and throws a NullPointerException naming the first id it cannot find, so a binding object only
 * exists when every field is non-null.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdProgressButton;
import com.cymerio.android.controls.FdSwitch;
import com.cymerio.android.controls.FdTextView;

/**
 * A binding-class for the {@code authentication_terms_and_conditions_fragment.xml} layout file. 
 * Contains references to the views of the layout, which then can be referenced in code.
 */
public final class AuthenticationTermsAndConditionsFragmentBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the passed view to ConstraintLayout, so a root of any
   * other type throws ClassCastException instead of producing a binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FdImageView authTermsAndConditionsLogo;

  @NonNull
  public final FdProgressButton btnAuthTermsAndConditionsContinue;

  @NonNull
  public final LinearLayout llAuthTermsAndConditionsAcceptTermsToggle;

  @NonNull
  public final LinearLayout llAuthTermsAndConditionsActivateNewsletterToggle;

  @NonNull
  public final FdSwitch swAuthTermsAndConditionsAcceptTermsToggle;

  @NonNull
  public final FdSwitch swAuthTermsAndConditionsActivateNewsletterToggle;

  @NonNull
  public final FdTextView tvAuthTermsAndConditionsSubtitle;

  @NonNull
  public final FdTextView tvAuthTermsAndConditionsTitle;

  @NonNull
  public final FdTextView tvSwAuthTermsAndConditionsAcceptTermsToggleSubtitle;

  @NonNull
  public final FdTextView tvSwAuthTermsAndConditionsActivateNewsletterToggleSubtitle;

  /**
   * Private, so the only way to get an instance is through bind, directly or via inflate, which
   * checks every argument before calling this.
   */
  private AuthenticationTermsAndConditionsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FdImageView authTermsAndConditionsLogo,
      @NonNull FdProgressButton btnAuthTermsAndConditionsContinue,
      @NonNull LinearLayout llAuthTermsAndConditionsAcceptTermsToggle,
      @NonNull LinearLayout llAuthTermsAndConditionsActivateNewsletterToggle,
      @NonNull FdSwitch swAuthTermsAndConditionsAcceptTermsToggle,
      @NonNull FdSwitch swAuthTermsAndConditionsActivateNewsletterToggle,
      @NonNull FdTextView tvAuthTermsAndConditionsSubtitle,
      @NonNull FdTextView tvAuthTermsAndConditionsTitle,
      @NonNull FdTextView tvSwAuthTermsAndConditionsAcceptTermsToggleSubtitle,
      @NonNull FdTextView tvSwAuthTermsAndConditionsActivateNewsletterToggleSubtitle) {
    this.rootView = rootView;
    this.authTermsAndConditionsLogo = authTermsAndConditionsLogo;
    this.btnAuthTermsAndConditionsContinue = btnAuthTermsAndConditionsContinue;
    this.llAuthTermsAndConditionsAcceptTermsToggle = llAuthTermsAndConditionsAcceptTermsToggle;
    this.llAuthTermsAndConditionsActivateNewsletterToggle = llAuthTermsAndConditionsActivateNewsletterToggle;
    this.swAuthTermsAndConditionsAcceptTermsToggle = swAuthTermsAndConditionsAcceptTermsToggle;
    this.swAuthTermsAndConditionsActivateNewsletterToggle = swAuthTermsAndConditionsActivateNewsletterToggle;
    this.tvAuthTermsAndConditionsSubtitle = tvAuthTermsAndConditionsSubtitle;
    this.tvAuthTermsAndConditionsTitle = tvAuthTermsAndConditionsTitle;
    this.tvSwAuthTermsAndConditionsAcceptTermsToggleSubtitle = tvSwAuthTermsAndConditionsAcceptTermsToggleSubtitle;
    this.tvSwAuthTermsAndConditionsActivateNewsletterToggleSubtitle = tvSwAuthTermsAndConditionsActivateNewsletterToggleSubtitle;
  }

  /**
   * Returns the exact view that was passed to bind; the object holds no other state, so repeated
   * calls give the same instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container and the caller must add it somewhere itself.
   */
  @NonNull
  public static AuthenticationTermsAndConditionsFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthenticationTermsAndConditionsFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params suited to that parent
    // while leaving the add to the next step. Attaching here would make inflate return the parent
    // instead of the layout root, and bind would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.authentication_terms_and_conditions_fragment, parent, false);
    // When attachToParent is true the parent must be non-null, since a null parent makes addView
    // throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthenticationTermsAndConditionsFragmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labeled block to the code after it, where id still
    // holds the id that failed; the block returns only when all ten lookups succeed.
    missingId: {
      id = R.id.authTermsAndConditionsLogo;
      // findChildViewById searches the root's descendants rather than the root itself, and returns
      // null instead of throwing when nothing matches; the null checks below rely on that.
      FdImageView authTermsAndConditionsLogo = ViewBindings.findChildViewById(rootView, id);
      if (authTermsAndConditionsLogo == null) {
        break missingId;
      }

      id = R.id.btnAuthTermsAndConditionsContinue;
      FdProgressButton btnAuthTermsAndConditionsContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnAuthTermsAndConditionsContinue == null) {
        break missingId;
      }

      id = R.id.llAuthTermsAndConditionsAcceptTermsToggle;
      LinearLayout llAuthTermsAndConditionsAcceptTermsToggle = ViewBindings.findChildViewById(rootView, id);
      if (llAuthTermsAndConditionsAcceptTermsToggle == null) {
        break missingId;
      }

      id = R.id.llAuthTermsAndConditionsActivateNewsletterToggle;
      LinearLayout llAuthTermsAndConditionsActivateNewsletterToggle = ViewBindings.findChildViewById(rootView, id);
      if (llAuthTermsAndConditionsActivateNewsletterToggle == null) {
        break missingId;
      }

      id = R.id.swAuthTermsAndConditionsAcceptTermsToggle;
      FdSwitch swAuthTermsAndConditionsAcceptTermsToggle = ViewBindings.findChildViewById(rootView, id);
      if (swAuthTermsAndConditionsAcceptTermsToggle == null) {
        break missingId;
      }

      id = R.id.swAuthTermsAndConditionsActivateNewsletterToggle;
      FdSwitch swAuthTermsAndConditionsActivateNewsletterToggle = ViewBindings.findChildViewById(rootView, id);
      if (swAuthTermsAndConditionsActivateNewsletterToggle == null) {
        break missingId;
      }

      id = R.id.tvAuthTermsAndConditionsSubtitle;
      FdTextView tvAuthTermsAndConditionsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthTermsAndConditionsSubtitle == null) {
        break missingId;
      }

      id = R.id.tvAuthTermsAndConditionsTitle;
      FdTextView tvAuthTermsAndConditionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthTermsAndConditionsTitle == null) {
        break missingId;
      }

      id = R.id.tvSwAuthTermsAndConditionsAcceptTermsToggleSubtitle;
      FdTextView tvSwAuthTermsAndConditionsAcceptTermsToggleSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSwAuthTermsAndConditionsAcceptTermsToggleSubtitle == null) {
        break missingId;
      }

      id = R.id.tvSwAuthTermsAndConditionsActivateNewsletterToggleSubtitle;
      FdTextView tvSwAuthTermsAndConditionsActivateNewsletterToggleSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSwAuthTermsAndConditionsActivateNewsletterToggleSubtitle == null) {
        break missingId;
      }

      // The lookup order decides which id is reported. If both the logo and the continue button
      // are absent, the message names the logo, because the first break ends the block.
      return new AuthenticationTermsAndConditionsFragmentBinding((ConstraintLayout) rootView,
          authTermsAndConditionsLogo, btnAuthTermsAndConditionsContinue,
          llAuthTermsAndConditionsAcceptTermsToggle,
          llAuthTermsAndConditionsActivateNewsletterToggle,
          swAuthTermsAndConditionsAcceptTermsToggle,
          swAuthTermsAndConditionsActivateNewsletterToggle, tvAuthTermsAndConditionsSubtitle,
          tvAuthTermsAndConditionsTitle, tvSwAuthTermsAndConditionsAcceptTermsToggleSubtitle,
          tvSwAuthTermsAndConditionsActivateNewsletterToggleSubtitle);
    }
    // getResourceName turns the numeric id into its "package:id/name" form, so the message shows a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws here instead of returning null, so its non-null return holds for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
