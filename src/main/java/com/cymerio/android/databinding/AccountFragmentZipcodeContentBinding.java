/*
 * Binds the zipcode content layout: a NestedScrollView root containing three FdSuggestionEditText
 * fields, for county, locality and street. inflate builds the tree and passes its root to bind,
 * which looks the three fields up in that fixed order and fails on the first one that is absent.
 * The holder, whose fields never change, is built only when all three exist, and the root cast
 * comes last.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdSuggestionEditText;

public final class AccountFragmentZipcodeContentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FdSuggestionEditText zipcodeCountySed;

  @NonNull
  public final FdSuggestionEditText zipcodeLocalitySed;

  @NonNull
  public final FdSuggestionEditText zipcodeStreetSed;

  private AccountFragmentZipcodeContentBinding(@NonNull NestedScrollView rootView,
      @NonNull FdSuggestionEditText zipcodeCountySed,
      @NonNull FdSuggestionEditText zipcodeLocalitySed,
      @NonNull FdSuggestionEditText zipcodeStreetSed) {
    this.rootView = rootView;
    this.zipcodeCountySed = zipcodeCountySed;
    this.zipcodeLocalitySed = zipcodeLocalitySed;
    this.zipcodeStreetSed = zipcodeStreetSed;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFragmentZipcodeContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the scroll view's layout_* attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFragmentZipcodeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_fragment_zipcode_content, parent, false);
    // Attaching happens here rather than in the inflater, so the returned binding always wraps the
    // layout root. parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFragmentZipcodeContentBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one is reported by its resource name.
    int id;
    // id is reassigned before each lookup, so after a break it holds the ID that was not found.
    // For example, if the locality field is absent, the county lookup has already passed and the
    // exception names zipcode_locality_sed, never the street field.
    missingId: {
      id = R.id.zipcode_county_sed;
      FdSuggestionEditText zipcodeCountySed = ViewBindings.findChildViewById(rootView, id);
      if (zipcodeCountySed == null) {
        break missingId;
      }

      id = R.id.zipcode_locality_sed;
      FdSuggestionEditText zipcodeLocalitySed = ViewBindings.findChildViewById(rootView, id);
      if (zipcodeLocalitySed == null) {
        break missingId;
      }

      id = R.id.zipcode_street_sed;
      FdSuggestionEditText zipcodeStreetSed = ViewBindings.findChildViewById(rootView, id);
      if (zipcodeStreetSed == null) {
        break missingId;
      }

      return new AccountFragmentZipcodeContentBinding((NestedScrollView) rootView,
          zipcodeCountySed, zipcodeLocalitySed, zipcodeStreetSed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
