/*
 * Wraps item_delivery_interval_header, a FrameLayout holding one FdTextView that is exposed as
 * deliveryIntervalHeaderTv. inflate builds the view tree and hands it to bind. bind finds the text
 * view under the root and builds the binding, or throws a NullPointerException naming the view
 * that is absent.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class ItemDeliveryIntervalHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FdTextView deliveryIntervalHeaderTv;

  private ItemDeliveryIntervalHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull FdTextView deliveryIntervalHeaderTv) {
    this.rootView = rootView;
    this.deliveryIntervalHeaderTv = deliveryIntervalHeaderTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliveryIntervalHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeliveryIntervalHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. When attachToParent is true, the root is added to
    // parent afterwards, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_delivery_interval_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliveryIntervalHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump to the error path below. At that point id still
    // names the view that was not found.
    missingId: {
      id = R.id.delivery_interval_header_tv;
      FdTextView deliveryIntervalHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (deliveryIntervalHeaderTv == null) {
        break missingId;
      }

      return new ItemDeliveryIntervalHeaderBinding((FrameLayout) rootView,
          deliveryIntervalHeaderTv);
    }
    // getResourceName turns the numeric id into its resource name so the message identifies the
    // view. If the layout lacks delivery_interval_header_tv, the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
