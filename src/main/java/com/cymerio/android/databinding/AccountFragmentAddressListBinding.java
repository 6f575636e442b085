/*
 * Binds the account_fragment_address_list layout: a LoadingLayout root that also serves as
 * addressLl, a RecyclerView, two text views, three ExtendedFloatingActionButtons and a scrim view.
 * inflate creates the tree and forwards it to bind. bind resolves the seven child ids in order and
 * throws on the first missing one, so all fields of a binding are non-null.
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
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.LoadingLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class AccountFragmentAddressListBinding implements ViewBinding {
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton addAddressFabButton;

  @NonNull
  public final ExtendedFloatingActionButton addLocationFabButton;

  @NonNull
  public final ExtendedFloatingActionButton addPickupPointFabButton;

  @NonNull
  public final FdTextView addressEmptyTv;

  /**
   * Same object as rootView, obtained by casting the root rather than by a lookup.
   */
  @NonNull
  public final LoadingLayout addressLl;

  @NonNull
  public final RecyclerView addressRv;

  @NonNull
  public final FdTextView addressSelectLocality;

  /**
   * Declared as a plain View, so a view of any class with this id passes the type check.
   */
  @NonNull
  public final View scrimFabExpand;

  /**
   * Private; only bind constructs it, once every lookup and the root cast have passed.
   */
  private AccountFragmentAddressListBinding(@NonNull LoadingLayout rootView,
      @NonNull ExtendedFloatingActionButton addAddressFabButton,
      @NonNull ExtendedFloatingActionButton addLocationFabButton,
      @NonNull ExtendedFloatingActionButton addPickupPointFabButton,
      @NonNull FdTextView addressEmptyTv, @NonNull LoadingLayout addressLl,
      @NonNull RecyclerView addressRv, @NonNull FdTextView addressSelectLocality,
      @NonNull View scrimFabExpand) {
    this.rootView = rootView;
    this.addAddressFabButton = addAddressFabButton;
    this.addLocationFabButton = addLocationFabButton;
    this.addPickupPointFabButton = addPickupPointFabButton;
    this.addressEmptyTv = addressEmptyTv;
    this.addressLl = addressLl;
    this.addressRv = addressRv;
    this.addressSelectLocality = addressSelectLocality;
    this.scrimFabExpand = scrimFabExpand;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFragmentAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds the root itself; a true attachToParent requires a non-null
   * parent.
   */
  @NonNull
  public static AccountFragmentAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_fragment_address_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and each miss leaves id on the failing view.
   */
  @NonNull
  public static AccountFragmentAddressListBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.addAddressFabButton;
      ExtendedFloatingActionButton addAddressFabButton = ViewBindings.findChildViewById(rootView, id);
      if (addAddressFabButton == null) {
        break missingId;
      }

      id = R.id.addLocationFabButton;
      ExtendedFloatingActionButton addLocationFabButton = ViewBindings.findChildViewById(rootView, id);
      if (addLocationFabButton == null) {
        break missingId;
      }

      id = R.id.addPickupPointFabButton;
      ExtendedFloatingActionButton addPickupPointFabButton = ViewBindings.findChildViewById(rootView, id);
      if (addPickupPointFabButton == null) {
        break missingId;
      }

      id = R.id.addressEmptyTv;
      FdTextView addressEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (addressEmptyTv == null) {
        break missingId;
      }

      // The cast sits between the lookups. If the root is not a LoadingLayout, ClassCastException
      // is thrown after four children were found and before addressRv is checked, so no
      // missing-view message is produced for the later ids.
      LoadingLayout addressLl = (LoadingLayout) rootView;

      id = R.id.addressRv;
      RecyclerView addressRv = ViewBindings.findChildViewById(rootView, id);
      if (addressRv == null) {
        break missingId;
      }

      id = R.id.addressSelectLocality;
      FdTextView addressSelectLocality = ViewBindings.findChildViewById(rootView, id);
      if (addressSelectLocality == null) {
        break missingId;
      }

      id = R.id.scrimFabExpand;
      View scrimFabExpand = ViewBindings.findChildViewById(rootView, id);
      if (scrimFabExpand == null) {
        break missingId;
      }

      return new AccountFragmentAddressListBinding((LoadingLayout) rootView, addAddressFabButton,
          addLocationFabButton, addPickupPointFabButton, addressEmptyTv, addressLl, addressRv,
          addressSelectLocality, scrimFabExpand);
    }
    // Example: with every view present except addressSelectLocality, five lookups succeed and the
    // sixth breaks out. id then equals R.id.addressSelectLocality, and the message ends with that
    // resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
