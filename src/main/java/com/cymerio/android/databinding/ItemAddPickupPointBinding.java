/*
 * Binds the item_add_pickup_point layout, whose three required child ids and view types match
 * those of the personal-address item. inflate builds the view tree from the resource and hands its
 * root to bind, which resolves the children and wraps them with the ConstraintLayout root. A
 * missing child stops binding with a NullPointerException that names that id.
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

public final class ItemAddPickupPointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addressAddIv;

  @NonNull
  public final FdTextView addressAddLabelTv;

  @NonNull
  public final ImageView addressTypeIv;

  private ItemAddPickupPointBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemAddPickupPointBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to form LayoutParams from, so
    // callers add them when inserting the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddPickupPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_pickup_point, parent, false);
    if (attachToParent) {
      // Attaching here rather than inside inflate means bind always receives the item root itself.
      // On this path parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddPickupPointBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.address_add_iv;
      // If a view exists under this id but is of another class, the assignment fails with
      // ClassCastException rather than the missing-view exception.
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

      return new ItemAddPickupPointBinding((ConstraintLayout) rootView, addressAddIv,
          addressAddLabelTv, addressTypeIv);
    }
    // Only a break reaches here; getResourceName turns the numeric id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
