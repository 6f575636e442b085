/*
 * Binds the fragment_locality_list layout: a LoadingLayout root, also exposed as localityLl, with
 * a RecyclerView and a search field beneath it. Both inflate overloads end in bind. bind casts the
 * root, then finds the two children in order and throws a NullPointerException naming the first
 * missing ID if either is absent.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdEditText;
import com.cymerio.android.controls.LoadingLayout;

public final class FragmentLocalityListBinding implements ViewBinding {
  @NonNull
  private final LoadingLayout root;

  /**
   * Same object as the private root, because bind takes both from rootView.
   */
  @NonNull
  public final LoadingLayout localityLl;

  @NonNull
  public final RecyclerView localityRv;

  @NonNull
  public final FdEditText localitySearchEt;

  private FragmentLocalityListBinding(@NonNull LoadingLayout root,
      @NonNull LoadingLayout localityLl, @NonNull RecyclerView localityRv,
      @NonNull FdEditText localitySearchEt) {
    this.root = root;
    this.localityLl = localityLl;
    this.localityRv = localityRv;
    this.localitySearchEt = localitySearchEt;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentLocalityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent supplies layout parameters only; a true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_locality_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalityListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LoadingLayout localityLl = (LoadingLayout) rootView;

      id = R.id.locality_rv;
      // A view found with this ID but of another class fails the assignment with
      // ClassCastException, which the missing-view check never sees.
      RecyclerView localityRv = ViewBindings.findChildViewById(rootView, id);
      if (localityRv == null) {
        break missingId;
      }

      id = R.id.locality_search_et;
      FdEditText localitySearchEt = ViewBindings.findChildViewById(rootView, id);
      if (localitySearchEt == null) {
        break missingId;
      }

      return new FragmentLocalityListBinding((LoadingLayout) rootView, localityLl, localityRv,
          localitySearchEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
