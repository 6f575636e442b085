/*
 * Binds the plf_fragment_search_filter layout, whose root is a ConstraintLayout, to nested footer
 * and header bindings, a no-result FdTextView and a RecyclerView. Callers either inflate the
 * layout through one of the inflate overloads or pass an existing root to bind. bind resolves the
 * four children in order and throws NullPointerException naming the first id it cannot find.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class PlfFragmentSearchFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PlfPanelFooterBinding footer;

  @NonNull
  public final PlfPanelHeaderBinding header;

  @NonNull
  public final FdTextView noResultTextView;

  @NonNull
  public final RecyclerView plfSfRecyclerView;

  /**
   * The constructor is private, so an instance exists only after bind has confirmed that each
   * field is non-null.
   */
  private PlfFragmentSearchFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlfPanelFooterBinding footer, @NonNull PlfPanelHeaderBinding header,
      @NonNull FdTextView noResultTextView, @NonNull RecyclerView plfSfRecyclerView) {
    this.rootView = rootView;
    this.footer = footer;
    this.header = header;
    this.noResultTextView = noResultTextView;
    this.plfSfRecyclerView = plfSfRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlfFragmentSearchFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlfFragmentSearchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater itself; when attachToParent is true, the addView
    // below does the attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.plf_fragment_search_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlfFragmentSearchFilterBinding bind(@NonNull View rootView) {
    // On the first required child that is missing, leave the block with its id set.
    int id;
    missingId: {
      // Unlike the sibling bindings that start with a RecyclerView, this layout checks the footer
      // first, so an absent footer is reported before any other missing child.
      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      PlfPanelFooterBinding binding_footer = PlfPanelFooterBinding.bind(footer);

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      PlfPanelHeaderBinding binding_header = PlfPanelHeaderBinding.bind(header);

      id = R.id.noResultTextView;
      FdTextView noResultTextView = ViewBindings.findChildViewById(rootView, id);
      if (noResultTextView == null) {
        break missingId;
      }

      // The id plf_sf_recyclerView is exposed under the field name plfSfRecyclerView; lookups
      // always go by the resource id.
      id = R.id.plf_sf_recyclerView;
      RecyclerView plfSfRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (plfSfRecyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new PlfFragmentSearchFilterBinding((ConstraintLayout) rootView, binding_footer,
          binding_header, noResultTextView, plfSfRecyclerView);
    }
    // After a break, id still holds the child that was not found, and getResourceName turns it
    // into the readable name used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
