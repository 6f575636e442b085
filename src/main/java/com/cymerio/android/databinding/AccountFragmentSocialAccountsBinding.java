/*
 * Binds the social-accounts screen layout. inflate turns the layout resource into views and hands
 * the root to bind, which casts the root, finds its single RecyclerView child and wraps them in a
 * holder whose fields never change. The root LoadingLayout is exposed twice, through getRoot() and
 * through loadingLayout, because bind takes that field straight from the root instead of searching
 * for it.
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

public final class AccountFragmentSocialAccountsBinding implements ViewBinding {
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final RecyclerView socialAccountsRv;

  private AccountFragmentSocialAccountsBinding(@NonNull LoadingLayout rootView,
      @NonNull LoadingLayout loadingLayout, @NonNull RecyclerView socialAccountsRv) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.socialAccountsRv = socialAccountsRv;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFragmentSocialAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot resolve the root's layout_* attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFragmentSocialAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. attachToRoot stays false so bind always receives the
    // layout's own root rather than the parent, and attaching is done by hand below. When
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.account_fragment_social_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFragmentSocialAccountsBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one is reported by its resource name.
    LoadingLayout loadingLayout = (LoadingLayout) rootView;

    int id;
    // The cast to LoadingLayout runs first, so a root of another type fails with
    // ClassCastException before any child is looked up.
    missingId: {
      id = R.id.socialAccountsRv;
      RecyclerView socialAccountsRv = ViewBindings.findChildViewById(rootView, id);
      if (socialAccountsRv == null) {
        break missingId;
      }

      return new AccountFragmentSocialAccountsBinding((LoadingLayout) rootView, loadingLayout,
          socialAccountsRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
