/*
 * Binds a searchable list layout: a LoadingLayout root containing an FdEditText search field and a
 * ListView. inflate builds the tree from fragment_select_list and passes it to bind. bind resolves
 * the two children by id and stores them together with the root, and selectLl is the root itself.
 * If a child is missing, bind throws with that child's resource name.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdEditText;
import com.cymerio.android.controls.LoadingLayout;

public final class FragmentSelectListBinding implements ViewBinding {
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final FdEditText listSearchEt;

  @NonNull
  public final ListView selectListView;

  @NonNull
  public final LoadingLayout selectLl;

  private FragmentSelectListBinding(@NonNull LoadingLayout rootView,
      @NonNull FdEditText listSearchEt, @NonNull ListView selectListView,
      @NonNull LoadingLayout selectLl) {
    this.rootView = rootView;
    this.listSearchEt = listSearchEt;
    this.selectListView = selectListView;
    this.selectLl = selectLl;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; the attach step that follows does that. This keeps the
    // value handed to bind as the layout root.
    View root = inflater.inflate(R.layout.fragment_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The search field is looked up before the list. If both are absent, the search field's id
      // is the one reported.
      id = R.id.list_search_et;
      FdEditText listSearchEt = ViewBindings.findChildViewById(rootView, id);
      if (listSearchEt == null) {
        break missingId;
      }

      id = R.id.select_list_view;
      ListView selectListView = ViewBindings.findChildViewById(rootView, id);
      if (selectListView == null) {
        break missingId;
      }

      // Bound by casting the root rather than by lookup, so selectLl and getRoot refer to one
      // object and this step cannot reach the missing-id path. A root of another type throws
      // ClassCastException here.
      LoadingLayout selectLl = (LoadingLayout) rootView;

      return new FragmentSelectListBinding((LoadingLayout) rootView, listSearchEt, selectListView,
          selectLl);
    }
    // Only one of the two looked-up ids can be current here: whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
