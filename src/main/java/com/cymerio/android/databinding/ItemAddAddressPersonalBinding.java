/*
 * Binds the item_add_address_personal layout to typed fields. Either inflate overload turns the
 * layout resource into a view tree and passes its root to bind, which finds three required child
 * views by id and stores them with the ConstraintLayout root. Every field is final once the object
 * is built, so a binding always refers to the one view tree it was built from.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class ItemAddAddressPersonalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addressAddIv;

  @NonNull
  public final FdTextView addressAddLabelTv;

  @NonNull
  public final ImageView addressTypeIv;

  private ItemAddAddressPersonalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addressAddIv, @NonNull FdTextView addressAddLabelTv,
      @NonNull ImageView addressTypeIv) {
    this.rootView = rootView;
    this.addressAddIv = addressAddIv;
    this.addressAddLabelTv = addressAddLabelTv;
    this.addressTypeIv = addressTypeIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddAddressPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no container to build LayoutParams from, so the caller
    // must supply them when adding the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddAddressPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here, and parent is passed only so fitting LayoutParams
    // can be built. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_add_address_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddAddressPersonalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it holding the first absent id in check
    // order.
    missingId: {
      id = R.id.address_add_iv;
      ImageView addressAddIv = ViewBindings.findChildViewById(rootView, id);
      if (addressAddIv == null) {
        break missingId;
      }

      id = R.id.address_add_label_tv;
      FdTextView addressAddLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (addressAddLabelTv == null) {
        break missingId;
      }

      id = R.id.address_type_iv;
      ImageView addressTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (addressTypeIv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemAddAddressPersonalBinding((ConstraintLayout) rootView, addressAddIv,
          addressAddLabelTv, addressTypeIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
