/*
 * Binds the item_listing_simple_messager layout, a MaterialCardView root with one FdTextView
 * child. Both inflate overloads end in bind, which finds the text view by ID and returns the
 * binding or throws naming the missing ID.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;
import com.google.android.material.card.MaterialCardView;

public final class ItemListingSimpleMessagerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final FdTextView listingSimpleMessageTextView;

  private ItemListingSimpleMessagerBinding(@NonNull MaterialCardView rootView,
      @NonNull FdTextView listingSimpleMessageTextView) {
    this.rootView = rootView;
    this.listingSimpleMessageTextView = listingSimpleMessageTextView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListingSimpleMessagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListingSimpleMessagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the addView below, while parent still provides layout
    // params. A null parent combined with attachToParent true makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_listing_simple_messager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListingSimpleMessagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigning id before the lookup lets the code after the labeled block report which view was
      // absent.
      id = R.id.listing_simple_message_text_view;
      FdTextView listingSimpleMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (listingSimpleMessageTextView == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView only after the child is found; a root of another type
      // throws ClassCastException.
      return new ItemListingSimpleMessagerBinding((MaterialCardView) rootView,
          listingSimpleMessageTextView);
    }
    // The message gets the resource name, ending in id/listing_simple_message_text_view, not the
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
