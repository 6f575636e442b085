/*
 * Wraps the returns screen layout, rooted at a LoadingLayout, in typed fields: eight child views
 * looked up by id, plus the root exposed twice. Callers use inflate, which inflates the tree
 * detached, optionally adds the root to the parent, then calls bind. bind checks each required id
 * in a fixed order. The first id not found stops the checks and is named in the thrown
 * NullPointerException, so a returned binding always has every field non-null.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdProgressButton;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.LoadingLayout;

public final class AccountFragmentReturnsBinding implements ViewBinding {
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final FdTextView accountReturnsEmptyTv;

  /**
   * Holds the same object as rootView. bind assigns the cast root here, so no separate child is
   * looked up for it.
   */
  @NonNull
  public final LoadingLayout accountReturnsLl;

  @NonNull
  public final ViewSwitcher accountReturnsVs;

  @NonNull
  public final FdProgressButton addReturnOrderBtn;

  @NonNull
  public final FdTextView returnAddDescription;

  @NonNull
  public final FdTextView returnTitle;

  @NonNull
  public final LinearLayout returnsAddReturnRequestContainer;

  @NonNull
  public final FdTextView returnsShowroomTv;

  @NonNull
  public final FdProgressButton returnsStatusButton;

  private AccountFragmentReturnsBinding(@NonNull LoadingLayout rootView,
      @NonNull FdTextView accountReturnsEmptyTv, @NonNull LoadingLayout accountReturnsLl,
      @NonNull ViewSwitcher accountReturnsVs, @NonNull FdProgressButton addReturnOrderBtn,
      @NonNull FdTextView returnAddDescription, @NonNull FdTextView returnTitle,
      @NonNull LinearLayout returnsAddReturnRequestContainer, @NonNull FdTextView returnsShowroomTv,
      @NonNull FdProgressButton returnsStatusButton) {
    this.rootView = rootView;
    this.accountReturnsEmptyTv = accountReturnsEmptyTv;
    this.accountReturnsLl = accountReturnsLl;
    this.accountReturnsVs = accountReturnsVs;
    this.addReturnOrderBtn = addReturnOrderBtn;
    this.returnAddDescription = returnAddDescription;
    this.returnTitle = returnTitle;
    this.returnsAddReturnRequestContainer = returnsAddReturnRequestContainer;
    this.returnsShowroomTv = returnsShowroomTv;
    this.returnsStatusButton = returnsStatusButton;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFragmentReturnsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFragmentReturnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, a non-null parent is still used to build the root's layout params.
    // Attaching is left to addView below, which throws NullPointerException if attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.account_fragment_returns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFragmentReturnsBinding bind(@NonNull View rootView) {
    // id always holds the id looked up last, so after a break it names the missing view. The
    // labelled block sends every failed lookup to one shared error path after it.
    int id;
    missingId: {
      id = R.id.account_returns_empty_tv;
      FdTextView accountReturnsEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (accountReturnsEmptyTv == null) {
        break missingId;
      }

      // The root doubles as accountReturnsLl. If the layout root is not a LoadingLayout, this cast
      // throws ClassCastException rather than the missing-view error.
      LoadingLayout accountReturnsLl = (LoadingLayout) rootView;

      id = R.id.account_returns_vs;
      // The found view is cast to the declared type, so a view with this id but of another class
      // fails here with ClassCastException.
      ViewSwitcher accountReturnsVs = ViewBindings.findChildViewById(rootView, id);
      if (accountReturnsVs == null) {
        break missingId;
      }

      id = R.id.add_return_order_btn;
      FdProgressButton addReturnOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (addReturnOrderBtn == null) {
        break missingId;
      }

      id = R.id.return_add_description;
      FdTextView returnAddDescription = ViewBindings.findChildViewById(rootView, id);
      if (returnAddDescription == null) {
        break missingId;
      }

      id = R.id.return_title;
      FdTextView returnTitle = ViewBindings.findChildViewById(rootView, id);
      if (returnTitle == null) {
        break missingId;
      }

      id = R.id.returns_add_return_request_container;
      LinearLayout returnsAddReturnRequestContainer = ViewBindings.findChildViewById(rootView, id);
      if (returnsAddReturnRequestContainer == null) {
        break missingId;
      }

      id = R.id.returns_showroom_tv;
      FdTextView returnsShowroomTv = ViewBindings.findChildViewById(rootView, id);
      if (returnsShowroomTv == null) {
        break missingId;
      }

      // This is the last check. Only when all eight lookups succeed does control reach the
      // constructor below.
      id = R.id.returns_status_button;
      FdProgressButton returnsStatusButton = ViewBindings.findChildViewById(rootView, id);
      if (returnsStatusButton == null) {
        break missingId;
      }

      return new AccountFragmentReturnsBinding((LoadingLayout) rootView, accountReturnsEmptyTv,
          accountReturnsLl, accountReturnsVs, addReturnOrderBtn, returnAddDescription, returnTitle,
          returnsAddReturnRequestContainer, returnsShowroomTv, returnsStatusButton);
    }
    // getResourceName turns the numeric id into its full resource name. For example, if
    // account_returns_vs is absent, the first check passes and the second breaks out. id then
    // equals R.id.account_returns_vs, and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
