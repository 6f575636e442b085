/*
 * Binds the views of the fragment_account_menu_terms_conditions layout into one object with a
 * typed field for each of its twelve required children. The inflate overloads build the view tree
 * and hand it to bind. bind looks up every child by id and then either builds the binding through
 * the private constructor or throws, naming the first id it could not find. Callers reach the tree
 * through getRoot and the public fields, none of which change after construction.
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
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;

/**
 * Holds four groups of views, each with a container, an image and a title. Every field is final
 * and assigned once, so a holder never sees a missing reference after bind returns.
 */
public final class FragmentAccountMenuTermsConditionsBinding implements ViewBinding {
  /**
   * The inflated top-level view itself, exposed only through getRoot with its concrete
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout aboutUs;

  @NonNull
  public final FdImageView aboutUsLogo;

  @NonNull
  public final FdTextView aboutUsTitle;

  @NonNull
  public final ConstraintLayout privacyPolicy;

  @NonNull
  public final FdImageView privacyPolicyLogo;

  @NonNull
  public final FdTextView privacyPolicyTitle;

  @NonNull
  public final ConstraintLayout termsOfSupply;

  @NonNull
  public final FdImageView termsOfSupplyLogo;

  @NonNull
  public final FdTextView termsOfSupplyTitle;

  @NonNull
  public final ConstraintLayout termsOfUse;

  @NonNull
  public final FdImageView termsOfUseLogo;

  @NonNull
  public final FdTextView termsOfUseTitle;

  /**
   * Private, so bind is the only way to get an instance; the arguments are stored as given,
   * relying on bind to have checked each for null.
   */
  private FragmentAccountMenuTermsConditionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout aboutUs, @NonNull FdImageView aboutUsLogo,
      @NonNull FdTextView aboutUsTitle, @NonNull ConstraintLayout privacyPolicy,
      @NonNull FdImageView privacyPolicyLogo, @NonNull FdTextView privacyPolicyTitle,
      @NonNull ConstraintLayout termsOfSupply, @NonNull FdImageView termsOfSupplyLogo,
      @NonNull FdTextView termsOfSupplyTitle, @NonNull ConstraintLayout termsOfUse,
      @NonNull FdImageView termsOfUseLogo, @NonNull FdTextView termsOfUseTitle) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.aboutUsLogo = aboutUsLogo;
    this.aboutUsTitle = aboutUsTitle;
    this.privacyPolicy = privacyPolicy;
    this.privacyPolicyLogo = privacyPolicyLogo;
    this.privacyPolicyTitle = privacyPolicyTitle;
    this.termsOfSupply = termsOfSupply;
    this.termsOfSupplyLogo = termsOfSupplyLogo;
    this.termsOfSupplyTitle = termsOfSupplyTitle;
    this.termsOfUse = termsOfUse;
    this.termsOfUseLogo = termsOfUseLogo;
    this.termsOfUseTitle = termsOfUseTitle;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast to use layout
   * methods on the root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root stays detached, and the layout_ attributes of
   * its XML element are not applied because there is no parent to build params from.
   */
  @NonNull
  public static FragmentAccountMenuTermsConditionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, optionally attaches, then binds. attachToParent true requires a non-null parent,
   * since parent.addView is called on it directly.
   */
  @NonNull
  public static FragmentAccountMenuTermsConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps the inflater from attaching, while parent still supplies layout params for
    // the root; attaching is left to the step below.
    View root = inflater.inflate(R.layout.fragment_account_menu_terms_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountMenuTermsConditionsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // The block can only be left by its final return or by a break, so the lines after it run only
    // on a failed lookup. For example, if aboutUsLogo and termsOfUse are both absent, the break
    // fires at aboutUsLogo, termsOfUse is never looked up, and the message names aboutUsLogo.
    missingId: {
      id = R.id.aboutUs;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when nothing matches.
      ConstraintLayout aboutUs = ViewBindings.findChildViewById(rootView, id);
      if (aboutUs == null) {
        break missingId;
      }

      id = R.id.aboutUsLogo;
      FdImageView aboutUsLogo = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsLogo == null) {
        break missingId;
      }

      id = R.id.aboutUsTitle;
      FdTextView aboutUsTitle = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsTitle == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      ConstraintLayout privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.privacyPolicyLogo;
      FdImageView privacyPolicyLogo = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyLogo == null) {
        break missingId;
      }

      id = R.id.privacyPolicyTitle;
      FdTextView privacyPolicyTitle = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTitle == null) {
        break missingId;
      }

      id = R.id.termsOfSupply;
      ConstraintLayout termsOfSupply = ViewBindings.findChildViewById(rootView, id);
      if (termsOfSupply == null) {
        break missingId;
      }

      id = R.id.termsOfSupplyLogo;
      FdImageView termsOfSupplyLogo = ViewBindings.findChildViewById(rootView, id);
      if (termsOfSupplyLogo == null) {
        break missingId;
      }

      id = R.id.termsOfSupplyTitle;
      FdTextView termsOfSupplyTitle = ViewBindings.findChildViewById(rootView, id);
      if (termsOfSupplyTitle == null) {
        break missingId;
      }

      id = R.id.termsOfUse;
      ConstraintLayout termsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUse == null) {
        break missingId;
      }

      id = R.id.termsOfUseLogo;
      FdImageView termsOfUseLogo = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseLogo == null) {
        break missingId;
      }

      id = R.id.termsOfUseTitle;
      FdTextView termsOfUseTitle = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseTitle == null) {
        break missingId;
      }

      // The root cast is applied only after all lookups, so a root of the wrong type with every id
      // present fails with ClassCastException rather than the missing-view message.
      return new FragmentAccountMenuTermsConditionsBinding((ConstraintLayout) rootView, aboutUs,
          aboutUsLogo, aboutUsTitle, privacyPolicy, privacyPolicyLogo, privacyPolicyTitle,
          termsOfSupply, termsOfSupplyLogo, termsOfSupplyTitle, termsOfUse, termsOfUseLogo,
          termsOfUseTitle);
    }
    // Turns the int id into its resource name, of the form package:id/entry, so the message shows
    // something like ":id/termsOfUse" instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
