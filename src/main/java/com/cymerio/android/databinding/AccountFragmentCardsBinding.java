/*
 * Binds the account_fragment_cards layout, whose root LoadingLayout also appears as the cardsLl
 * field. bind looks up a SwipeRefreshLayout, four text views, a FloatingActionButton, a
 * RecyclerView and a ViewSwitcher by id. It also wraps two included layouts in
 * ItemConfirmAccountInfoBinding and ItemResetPasswordInfoBinding. Lookups run in a fixed order,
 * and the first missing id ends the search with a NullPointerException naming it.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.LoadingLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

@SuppressWarnings("all")
public final class AccountFragmentCardsBinding implements ViewBinding {
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final SwipeRefreshLayout cardSrl;

  @NonNull
  public final FdTextView cardsAddDescriptionTv;

  @NonNull
  public final FloatingActionButton cardsAddNew;

  @NonNull
  public final FdTextView cardsAddTermsTv;

  @NonNull
  public final FdTextView cardsListDescription;

  /**
   * Refers to the same object as rootView, since bind assigns the cast root to it.
   */
  @NonNull
  public final LoadingLayout cardsLl;

  @NonNull
  public final RecyclerView cardsRv;

  /**
   * A ViewSwitcher shows one of its children at a time; switching between them goes through this
   * field.
   */
  @NonNull
  public final ViewSwitcher cardsVs;

  /**
   * Binding of an included layout; that layout's own views are reached through this object, not
   * through fields of this class.
   */
  @NonNull
  public final ItemConfirmAccountInfoBinding itemConfirmContainer;

  /**
   * Same arrangement as itemConfirmContainer, for the reset-password include.
   */
  @NonNull
  public final ItemResetPasswordInfoBinding itemResetPasswordContainer;

  private AccountFragmentCardsBinding(@NonNull LoadingLayout rootView,
      @NonNull SwipeRefreshLayout cardSrl, @NonNull FdTextView cardsAddDescriptionTv,
      @NonNull FloatingActionButton cardsAddNew, @NonNull FdTextView cardsAddTermsTv,
      @NonNull FdTextView cardsListDescription, @NonNull LoadingLayout cardsLl,
      @NonNull RecyclerView cardsRv, @NonNull ViewSwitcher cardsVs,
      @NonNull ItemConfirmAccountInfoBinding itemConfirmContainer,
      @NonNull ItemResetPasswordInfoBinding itemResetPasswordContainer) {
    this.rootView = rootView;
    this.cardSrl = cardSrl;
    this.cardsAddDescriptionTv = cardsAddDescriptionTv;
    this.cardsAddNew = cardsAddNew;
    this.cardsAddTermsTv = cardsAddTermsTv;
    this.cardsListDescription = cardsListDescription;
    this.cardsLl = cardsLl;
    this.cardsRv = cardsRv;
    this.cardsVs = cardsVs;
    this.itemConfirmContainer = itemConfirmContainer;
    this.itemResetPasswordContainer = itemResetPasswordContainer;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFragmentCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFragmentCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the LoadingLayout root even when a parent is
    // given.
    View root = inflater.inflate(R.layout.account_fragment_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFragmentCardsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardSrl;
      SwipeRefreshLayout cardSrl = ViewBindings.findChildViewById(rootView, id);
      if (cardSrl == null) {
        break missingId;
      }

      id = R.id.cardsAddDescriptionTv;
      FdTextView cardsAddDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (cardsAddDescriptionTv == null) {
        break missingId;
      }

      id = R.id.cardsAddNew;
      FloatingActionButton cardsAddNew = ViewBindings.findChildViewById(rootView, id);
      if (cardsAddNew == null) {
        break missingId;
      }

      id = R.id.cardsAddTermsTv;
      FdTextView cardsAddTermsTv = ViewBindings.findChildViewById(rootView, id);
      if (cardsAddTermsTv == null) {
        break missingId;
      }

      id = R.id.cardsListDescription;
      FdTextView cardsListDescription = ViewBindings.findChildViewById(rootView, id);
      if (cardsListDescription == null) {
        break missingId;
      }

      // No lookup here, because findChildViewById searches only descendants, so the root is cast
      // instead. A root of another class throws ClassCastException at this point, before the
      // remaining lookups.
      LoadingLayout cardsLl = (LoadingLayout) rootView;

      id = R.id.cardsRv;
      RecyclerView cardsRv = ViewBindings.findChildViewById(rootView, id);
      if (cardsRv == null) {
        break missingId;
      }

      id = R.id.cardsVs;
      ViewSwitcher cardsVs = ViewBindings.findChildViewById(rootView, id);
      if (cardsVs == null) {
        break missingId;
      }

      id = R.id.itemConfirmContainer;
      // Included layouts are found as a plain View and passed to their binding's bind, which
      // performs the typed lookups inside them.
      View itemConfirmContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemConfirmContainer == null) {
        break missingId;
      }
      // Runs before the reset-password lookup, so an exception from this nested bind ends the
      // method before that step.
      ItemConfirmAccountInfoBinding binding_itemConfirmContainer = ItemConfirmAccountInfoBinding.bind(itemConfirmContainer);

      id = R.id.itemResetPasswordContainer;
      View itemResetPasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemResetPasswordContainer == null) {
        break missingId;
      }
      ItemResetPasswordInfoBinding binding_itemResetPasswordContainer = ItemResetPasswordInfoBinding.bind(itemResetPasswordContainer);

      // Reached only after all eight lookups succeeded; the root is passed twice, as rootView and
      // as cardsLl.
      return new AccountFragmentCardsBinding((LoadingLayout) rootView, cardSrl,
          cardsAddDescriptionTv, cardsAddNew, cardsAddTermsTv, cardsListDescription, cardsLl,
          cardsRv, cardsVs, binding_itemConfirmContainer, binding_itemResetPasswordContainer);
    }
    // Views found before the failure are discarded. For example, if cardsRv is absent, the five
    // earlier lookups and the root cast succeed, id stays R.id.cardsRv, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
