/*
 * Binds the credits screen, whose root is itself a LoadingLayout holding a list and an empty-state
 * text view. inflate builds the layout and passes its root to bind, which casts the root, then
 * finds the two children by id and throws with the missing id's name if either is absent.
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
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.LoadingLayout;

public final class AccountFragmentCreditsBinding implements ViewBinding {
  /**
   * Typed as LoadingLayout, so getRoot returns it without a cast; creditsLl refers to this same
   * view object.
   */
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final LoadingLayout creditsLl;

  @NonNull
  public final ListView creditsLv;

  @NonNull
  public final FdTextView creditsNoneTv;

  private AccountFragmentCreditsBinding(@NonNull LoadingLayout rootView,
      @NonNull LoadingLayout creditsLl, @NonNull ListView creditsLv,
      @NonNull FdTextView creditsNoneTv) {
    this.rootView = rootView;
    this.creditsLl = creditsLl;
    this.creditsLv = creditsLv;
    this.creditsNoneTv = creditsNoneTv;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFragmentCreditsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFragmentCreditsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_fragment_credits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFragmentCreditsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error below.
    int id;
    missingId: {
      // The root doubles as creditsLl with no id lookup, so a root of another class fails here
      // with a ClassCastException before any child is checked.
      LoadingLayout creditsLl = (LoadingLayout) rootView;

      id = R.id.credits_lv;
      // If both children are missing, only credits_lv is named, since its check runs first.
      ListView creditsLv = ViewBindings.findChildViewById(rootView, id);
      if (creditsLv == null) {
        break missingId;
      }

      id = R.id.credits_none_tv;
      FdTextView creditsNoneTv = ViewBindings.findChildViewById(rootView, id);
      if (creditsNoneTv == null) {
        break missingId;
      }

      return new AccountFragmentCreditsBinding((LoadingLayout) rootView, creditsLl, creditsLv,
          creditsNoneTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
