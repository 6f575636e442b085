/*
 * Wraps the country selection layout, a LoadingLayout root containing a required GridView, in
 * typed fields. The root is also exposed as countryLl. inflate inflates detached, optionally adds
 * the root to the parent, and calls bind. bind throws NullPointerException naming country_gv when
 * the grid is absent, so a returned binding always has both fields set.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.LoadingLayout;

public final class AccountFragmentSelectCountryBinding implements ViewBinding {
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final GridView countryGv;

  /**
   * Holds the same object as rootView, taken from the cast root in bind rather than found by id.
   */
  @NonNull
  public final LoadingLayout countryLl;

  private AccountFragmentSelectCountryBinding(@NonNull LoadingLayout rootView,
      @NonNull GridView countryGv, @NonNull LoadingLayout countryLl) {
    this.rootView = rootView;
    this.countryGv = countryGv;
    this.countryLl = countryLl;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFragmentSelectCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFragmentSelectCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, not by the inflater; attachToParent true with a null
    // parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.account_fragment_select_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFragmentSelectCountryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.country_gv;
      // The result is cast to GridView, so a view with this id of another class throws
      // ClassCastException instead of breaking out.
      GridView countryGv = ViewBindings.findChildViewById(rootView, id);
      if (countryGv == null) {
        break missingId;
      }

      // Runs only after the grid lookup succeeded. A root that is not a LoadingLayout throws
      // ClassCastException here.
      LoadingLayout countryLl = (LoadingLayout) rootView;

      return new AccountFragmentSelectCountryBinding((LoadingLayout) rootView, countryGv,
          countryLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
