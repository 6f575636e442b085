/*
 * Wraps a view tree inflated from consent_fragment_main in typed, final references to its
 * ConstraintLayout root and eleven public view fields. One of those fields, container, is the root
 * itself. Callers either use inflate, which inflates the layout and hands the result to bind, or
 * call bind on a view already inflated from this layout. bind resolves every child by ID once, so
 * once it returns, screen code reads views from the fields instead of searching again. A tree
 * lacking any required ID fails at bind time with a NullPointerException naming that ID.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdButton;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ConsentFragmentMainBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value returned by getRoot; it is the same object as the
   * container field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FdButton acceptAllButton;

  @NonNull
  public final FdImageView accountMenuLogo;

  @NonNull
  public final FdImageView accountMenuLogoText;

  @NonNull
  public final FloatingActionButton closeButton;

  /**
   * Never looked up by ID: bind assigns the root view itself here, so container and getRoot()
   * return the same instance.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FdButton declineAllButton;

  @NonNull
  public final LinearLayoutCompat descriptionContainer;

  @NonNull
  public final NestedScrollView descriptionScrollView;

  @NonNull
  public final FdTextView mainDescriptionTextView;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final FdButton viewDetailsButton;

  /**
   * Private, so instances come only from bind, which has already checked every argument; the
   * constructor itself checks nothing.
   */
  private ConsentFragmentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FdButton acceptAllButton, @NonNull FdImageView accountMenuLogo,
      @NonNull FdImageView accountMenuLogoText, @NonNull FloatingActionButton closeButton,
      @NonNull ConstraintLayout container, @NonNull FdButton declineAllButton,
      @NonNull LinearLayoutCompat descriptionContainer,
      @NonNull NestedScrollView descriptionScrollView,
      @NonNull FdTextView mainDescriptionTextView, @NonNull LinearProgressIndicator progressBar,
      @NonNull FdButton viewDetailsButton) {
    this.rootView = rootView;
    this.acceptAllButton = acceptAllButton;
    this.accountMenuLogo = accountMenuLogo;
    this.accountMenuLogoText = accountMenuLogoText;
    this.closeButton = closeButton;
    this.container = container;
    this.declineAllButton = declineAllButton;
    this.descriptionContainer = descriptionContainer;
    this.descriptionScrollView = descriptionScrollView;
    this.mainDescriptionTextView = mainDescriptionTextView;
    this.progressBar = progressBar;
    this.viewDetailsButton = viewDetailsButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsentFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached, and the root's layout_ attributes have no parent to be
    // turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsentFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true LayoutInflater.inflate
    // returns the parent rather than the new view, and bind needs the layout's own root. The
    // parent is still passed so the root gets LayoutParams of the parent's type.
    View root = inflater.inflate(R.layout.consent_fragment_main, parent, false);
    // attachToParent true requires a non-null parent; with null, addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsentFragmentMainBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out and is reported by ID.
    int id;
    // The labeled block lets any failed check jump past the constructor with id still holding the
    // ID that was not found. Checks run in a fixed order, so if declineAllButton and progressBar
    // are both absent, only declineAllButton is reported.
    missingId: {
      id = R.id.acceptAllButton;
      FdButton acceptAllButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptAllButton == null) {
        break missingId;
      }

      id = R.id.accountMenuLogo;
      FdImageView accountMenuLogo = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuLogo == null) {
        break missingId;
      }

      id = R.id.accountMenuLogoText;
      FdImageView accountMenuLogoText = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuLogoText == null) {
        break missingId;
      }

      id = R.id.closeButton;
      FloatingActionButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException here, even if a later ID is also missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.declineAllButton;
      FdButton declineAllButton = ViewBindings.findChildViewById(rootView, id);
      if (declineAllButton == null) {
        break missingId;
      }

      // The resource ID is description_container while the field is descriptionContainer; error
      // messages show the ID.
      id = R.id.description_container;
      LinearLayoutCompat descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.descriptionScrollView;
      NestedScrollView descriptionScrollView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionScrollView == null) {
        break missingId;
      }

      id = R.id.mainDescriptionTextView;
      FdTextView mainDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (mainDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.viewDetailsButton;
      FdButton viewDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailsButton == null) {
        break missingId;
      }

      return new ConsentFragmentMainBinding((ConstraintLayout) rootView, acceptAllButton,
          accountMenuLogo, accountMenuLogoText, closeButton, container, declineAllButton,
          descriptionContainer, descriptionScrollView, mainDescriptionTextView, progressBar,
          viewDetailsButton);
    }
    // Reached only through break. getResourceName turns the failing int ID into a
    // package:type/entry name, e.g. one ending in id/progressBar. It throws
    // Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
