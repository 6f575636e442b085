/*
 * Wraps the accordion_layout view tree in typed references to its content container, the
 * ViewSwitcher toggle, and the handle and side views, so callers avoid repeated lookups. A binding
 * comes from inflate, which inflates the layout and hands the new root to bind, or from calling
 * bind on an existing root. bind checks every child id in a fixed order and throws on the first
 * one missing, so every field of a returned binding is non-null.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdImageView;

public final class AccordionLayoutBinding implements ViewBinding {
  /**
   * Root of the tree; getRoot returns it typed as LinearLayout, the type bind casts it to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout accordionContentContainer;

  @NonNull
  public final ViewSwitcher accordionToggle;

  @NonNull
  public final LinearLayout accordionToggleHandle;

  @NonNull
  public final FdImageView accordionToggleHandle2;

  @NonNull
  public final View accordionToggleLeft;

  @NonNull
  public final View accordionToggleLeft2;

  @NonNull
  public final View accordionToggleRight;

  @NonNull
  public final View accordionToggleRight2;

  /**
   * Private so that instances come only from bind, after all eight child views have been found.
   */
  private AccordionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accordionContentContainer, @NonNull ViewSwitcher accordionToggle,
      @NonNull LinearLayout accordionToggleHandle, @NonNull FdImageView accordionToggleHandle2,
      @NonNull View accordionToggleLeft, @NonNull View accordionToggleLeft2,
      @NonNull View accordionToggleRight, @NonNull View accordionToggleRight2) {
    this.rootView = rootView;
    this.accordionContentContainer = accordionContentContainer;
    this.accordionToggle = accordionToggle;
    this.accordionToggleHandle = accordionToggleHandle;
    this.accordionToggleHandle2 = accordionToggleHandle2;
    this.accordionToggleLeft = accordionToggleLeft;
    this.accordionToggleLeft2 = accordionToggleLeft2;
    this.accordionToggleRight = accordionToggleRight;
    this.accordionToggleRight2 = accordionToggleRight2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so layout params declared on the XML root are not
   * applied until a caller adds the view somewhere.
   */
  @NonNull
  public static AccordionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates unattached and adds the root by hand afterwards; parent is still passed so the
   * root can get layout params suited to it. A true attachToParent needs a non-null parent, since
   * addView is called on it.
   */
  @NonNull
  public static AccordionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.accordion_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the views below rootView, not rootView itself; the
   * root is only cast to LinearLayout at the end, which throws ClassCastException if it has
   * another type.
   */
  @NonNull
  public static AccordionLayoutBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // The labeled block lets each failed lookup jump past the constructor to the shared throw,
    // with id still naming the view tried last. Example: if accordion_toggle_left is absent, the
    // four views found before it are dropped and the message names accordion_toggle_left.
    missingId: {
      id = R.id.accordion_content_container;
      LinearLayout accordionContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (accordionContentContainer == null) {
        break missingId;
      }

      id = R.id.accordion_toggle;
      ViewSwitcher accordionToggle = ViewBindings.findChildViewById(rootView, id);
      if (accordionToggle == null) {
        break missingId;
      }

      id = R.id.accordion_toggle_handle;
      LinearLayout accordionToggleHandle = ViewBindings.findChildViewById(rootView, id);
      if (accordionToggleHandle == null) {
        break missingId;
      }

      id = R.id.accordion_toggle_handle_2;
      FdImageView accordionToggleHandle2 = ViewBindings.findChildViewById(rootView, id);
      if (accordionToggleHandle2 == null) {
        break missingId;
      }

      id = R.id.accordion_toggle_left;
      View accordionToggleLeft = ViewBindings.findChildViewById(rootView, id);
      if (accordionToggleLeft == null) {
        break missingId;
      }

      id = R.id.accordion_toggle_left_2;
      View accordionToggleLeft2 = ViewBindings.findChildViewById(rootView, id);
      if (accordionToggleLeft2 == null) {
        break missingId;
      }

      id = R.id.accordion_toggle_right;
      View accordionToggleRight = ViewBindings.findChildViewById(rootView, id);
      if (accordionToggleRight == null) {
        break missingId;
      }

      id = R.id.accordion_toggle_right_2;
      View accordionToggleRight2 = ViewBindings.findChildViewById(rootView, id);
      if (accordionToggleRight2 == null) {
        break missingId;
      }

      return new AccordionLayoutBinding((LinearLayout) rootView, accordionContentContainer,
          accordionToggle, accordionToggleHandle, accordionToggleHandle2, accordionToggleLeft,
          accordionToggleLeft2, accordionToggleRight, accordionToggleRight2);
    }
    // getResourceName turns the numeric id into its package-qualified package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
