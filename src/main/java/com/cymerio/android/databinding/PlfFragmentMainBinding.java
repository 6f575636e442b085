/*
 * Holds the view tree of the plf_fragment_main layout, whose root is a LinearLayoutCompat, and
 * exposes the filter RecyclerView and the nested footer and header bindings as final fields. Both
 * inflate overloads build the tree and pass it to bind. bind looks up every required child by id
 * and either constructs the binding or throws, naming the first id it could not find.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;

public final class PlfFragmentMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView filterItemsRecyclerView;

  @NonNull
  public final PlfPanelFooterBinding footer;

  @NonNull
  public final PlfPanelHeaderBinding header;

  /**
   * The constructor is private, so instances come only from bind, after all three children have
   * been found.
   */
  private PlfFragmentMainBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView filterItemsRecyclerView, @NonNull PlfPanelFooterBinding footer,
      @NonNull PlfPanelHeaderBinding header) {
    this.rootView = rootView;
    this.filterItemsRecyclerView = filterItemsRecyclerView;
    this.footer = footer;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PlfFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlfFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params, because attaching is done separately
    // below; when attachToParent is true, parent must be non-null since addView is called on it.
    View root = inflater.inflate(R.layout.plf_fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws while the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static PlfFragmentMainBinding bind(@NonNull View rootView) {
    // On the first required child that is missing, leave the block with its id set.
    int id;
    missingId: {
      id = R.id.filterItemsRecyclerView;
      RecyclerView filterItemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filterItemsRecyclerView == null) {
        break missingId;
      }

      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // The footer view is wrapped in its own binding straight away, so the field holds that
      // binding rather than the raw view.
      PlfPanelFooterBinding binding_footer = PlfPanelFooterBinding.bind(footer);

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      PlfPanelHeaderBinding binding_header = PlfPanelHeaderBinding.bind(header);

      // The cast assumes the layout root is a LinearLayoutCompat; any other root type fails here
      // with ClassCastException.
      return new PlfFragmentMainBinding((LinearLayoutCompat) rootView, filterItemsRecyclerView,
          binding_footer, binding_header);
    }
    // This line is reached only through a break, so id holds the missing child; for example, if
    // the RecyclerView is found but the footer is not, id is R.id.footer and its full resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
