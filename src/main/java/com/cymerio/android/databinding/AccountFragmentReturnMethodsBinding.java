/*
 * Binds the account_fragment_return_methods layout, whose LoadingLayout root holds a RecyclerView,
 * into an object that exposes both. The inflate overloads load the layout and pass the root to
 * bind. bind casts the root and looks up the single child by ID, throwing with its name if it is
 * absent.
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
import com.cymerio.android.controls.LoadingLayout;

public final class AccountFragmentReturnMethodsBinding implements ViewBinding {
  @NonNull
  private final LoadingLayout rootView;

  /**
   * Same object as rootView, since bind fills both from the root cast to LoadingLayout.
   */
  @NonNull
  public final LoadingLayout returnMethodsLl;

  @NonNull
  public final RecyclerView returnMethodsRv;

  private AccountFragmentReturnMethodsBinding(@NonNull LoadingLayout rootView,
      @NonNull LoadingLayout returnMethodsLl, @NonNull RecyclerView returnMethodsRv) {
    this.rootView = rootView;
    this.returnMethodsLl = returnMethodsLl;
    this.returnMethodsRv = returnMethodsRv;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFragmentReturnMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFragmentReturnMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; attaching happens below so the returned view is
    // always the layout root.
    View root = inflater.inflate(R.layout.account_fragment_return_methods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFragmentReturnMethodsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a break reports the missing view.
    int id;
    missingId: {
      // Cast before any lookup and without setting id, because findChildViewById does not search
      // the root itself; a root of another type fails here with ClassCastException.
      LoadingLayout returnMethodsLl = (LoadingLayout) rootView;

      id = R.id.returnMethods_rv;
      RecyclerView returnMethodsRv = ViewBindings.findChildViewById(rootView, id);
      if (returnMethodsRv == null) {
        break missingId;
      }

      return new AccountFragmentReturnMethodsBinding((LoadingLayout) rootView, returnMethodsLl,
          returnMethodsRv);
    }
    // At this point id can only be R.id.returnMethods_rv, since that is the one lookup that can
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
