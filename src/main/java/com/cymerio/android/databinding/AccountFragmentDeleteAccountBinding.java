/*
 * Wraps the account_fragment_delete_account layout, whose root is a ViewSwitcher, in a holder with
 * typed references to two FdButtons, an FdProgressButton and an FdTextView. inflate creates the
 * tree and hands it to bind, which resolves each child by id and passes the results to the private
 * constructor. The switcher field is never looked up because it is the root itself, so getRoot()
 * and deleteAccountViewSwitcher return the same object.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdButton;
import com.cymerio.android.controls.FdProgressButton;
import com.cymerio.android.controls.FdTextView;

public final class AccountFragmentDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final ViewSwitcher rootView;

  @NonNull
  public final FdButton continueButton;

  @NonNull
  public final FdProgressButton deleteAccountButton;

  @NonNull
  public final FdTextView deleteAccountContactTv;

  @NonNull
  public final ViewSwitcher deleteAccountViewSwitcher;

  @NonNull
  public final FdButton keepAccountButton;

  private AccountFragmentDeleteAccountBinding(@NonNull ViewSwitcher rootView,
      @NonNull FdButton continueButton, @NonNull FdProgressButton deleteAccountButton,
      @NonNull FdTextView deleteAccountContactTv,
      @NonNull ViewSwitcher deleteAccountViewSwitcher, @NonNull FdButton keepAccountButton) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.deleteAccountButton = deleteAccountButton;
    this.deleteAccountContactTv = deleteAccountContactTv;
    this.deleteAccountViewSwitcher = deleteAccountViewSwitcher;
    this.keepAccountButton = keepAccountButton;
  }

  @Override
  @NonNull
  public ViewSwitcher getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true the view is added
    // to parent afterwards, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.account_fragment_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFragmentDeleteAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.continue_button;
      FdButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.delete_account_button;
      FdProgressButton deleteAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountButton == null) {
        break missingId;
      }

      id = R.id.delete_account_contact_tv;
      FdTextView deleteAccountContactTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountContactTv == null) {
        break missingId;
      }

      // The root is reused as the switcher without any id lookup. This cast runs before the
      // keep_account_button lookup, so a root that is not a ViewSwitcher fails here with a
      // ClassCastException instead of the missing-view message.
      ViewSwitcher deleteAccountViewSwitcher = (ViewSwitcher) rootView;

      id = R.id.keep_account_button;
      FdButton keepAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (keepAccountButton == null) {
        break missingId;
      }

      // rootView is cast again and passed twice, once as the root and once as
      // deleteAccountViewSwitcher.
      return new AccountFragmentDeleteAccountBinding((ViewSwitcher) rootView, continueButton,
          deleteAccountButton, deleteAccountContactTv, deleteAccountViewSwitcher,
          keepAccountButton);
    }
    // This line is reached only after a break, so id names the first of the four lookups that
    // returned null. For example, a missing continue_button stops binding before
    // delete_account_button is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
