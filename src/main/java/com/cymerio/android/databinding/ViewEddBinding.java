/*
 * Wraps the view_edd layout and gives typed access to its containers, images, text views and the
 * weekend checkbox. The inflate overloads build the tree and hand its root to bind. bind looks up
 * all eleven children in a fixed order and builds the instance only if every lookup succeeds.
 * Callers then read the public fields directly, and getRoot returns the root cast to LinearLayout.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;

public final class ViewEddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout eddLabelsContainer;

  @NonNull
  public final FdImageView ivEdd;

  @NonNull
  public final FdImageView ivEddArrow;

  @NonNull
  public final FdTextView tvEddDeliveryInfo;

  @NonNull
  public final FdTextView tvEddDeliveryName;

  @NonNull
  public final FdTextView tvEddDeliveryStartEnd;

  @NonNull
  public final FdTextView tvEddDeliveryTax;

  @NonNull
  public final LinearLayout viewEddContainer;

  /**
   * Typed as AppCompatCheckBox, so the view under weekend_cb must be that class or a subclass, or
   * the assignment in bind fails.
   */
  @NonNull
  public final AppCompatCheckBox weekendCb;

  @NonNull
  public final LinearLayout weekendContainer;

  @NonNull
  public final FdTextView weekendTv;

  /**
   * Private: bind is the only caller, and it passes eleven children that it has already checked
   * for null, plus the cast root.
   */
  private ViewEddBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout eddLabelsContainer, @NonNull FdImageView ivEdd,
      @NonNull FdImageView ivEddArrow, @NonNull FdTextView tvEddDeliveryInfo,
      @NonNull FdTextView tvEddDeliveryName, @NonNull FdTextView tvEddDeliveryStartEnd,
      @NonNull FdTextView tvEddDeliveryTax, @NonNull LinearLayout viewEddContainer,
      @NonNull AppCompatCheckBox weekendCb, @NonNull LinearLayout weekendContainer,
      @NonNull FdTextView weekendTv) {
    this.rootView = rootView;
    this.eddLabelsContainer = eddLabelsContainer;
    this.ivEdd = ivEdd;
    this.ivEddArrow = ivEddArrow;
    this.tvEddDeliveryInfo = tvEddDeliveryInfo;
    this.tvEddDeliveryName = tvEddDeliveryName;
    this.tvEddDeliveryStartEnd = tvEddDeliveryStartEnd;
    this.tvEddDeliveryTax = tvEddDeliveryTax;
    this.viewEddContainer = viewEddContainer;
    this.weekendCb = weekendCb;
    this.weekendContainer = weekendContainer;
    this.weekendTv = weekendTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEddBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent-derived layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; the addView call below does it instead, and
    // it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_edd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEddBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in declaration order, and the first null ends the block. If both iv_edd and
      // weekend_tv are absent, only iv_edd is reported, and weekend_tv is never searched for.
      id = R.id.edd_labels_container;
      LinearLayout eddLabelsContainer = ViewBindings.findChildViewById(rootView, id);
      if (eddLabelsContainer == null) {
        break missingId;
      }

      id = R.id.iv_edd;
      FdImageView ivEdd = ViewBindings.findChildViewById(rootView, id);
      if (ivEdd == null) {
        break missingId;
      }

      id = R.id.iv_edd_arrow;
      FdImageView ivEddArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivEddArrow == null) {
        break missingId;
      }

      id = R.id.tv_edd_delivery_info;
      FdTextView tvEddDeliveryInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEddDeliveryInfo == null) {
        break missingId;
      }

      id = R.id.tv_edd_delivery_name;
      FdTextView tvEddDeliveryName = ViewBindings.findChildViewById(rootView, id);
      if (tvEddDeliveryName == null) {
        break missingId;
      }

      id = R.id.tv_edd_delivery_start_end;
      FdTextView tvEddDeliveryStartEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEddDeliveryStartEnd == null) {
        break missingId;
      }

      id = R.id.tv_edd_delivery_tax;
      FdTextView tvEddDeliveryTax = ViewBindings.findChildViewById(rootView, id);
      if (tvEddDeliveryTax == null) {
        break missingId;
      }

      id = R.id.view_edd_container;
      LinearLayout viewEddContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewEddContainer == null) {
        break missingId;
      }

      id = R.id.weekend_cb;
      // findChildViewById returns a generic type that is fixed by this assignment. A view of the
      // wrong class under this id therefore fails here with ClassCastException, not with the
      // missing-view exception.
      AppCompatCheckBox weekendCb = ViewBindings.findChildViewById(rootView, id);
      if (weekendCb == null) {
        break missingId;
      }

      id = R.id.weekend_container;
      LinearLayout weekendContainer = ViewBindings.findChildViewById(rootView, id);
      if (weekendContainer == null) {
        break missingId;
      }

      id = R.id.weekend_tv;
      FdTextView weekendTv = ViewBindings.findChildViewById(rootView, id);
      if (weekendTv == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view. The cast throws ClassCastException
      // if the layout's root is not a LinearLayout.
      return new ViewEddBinding((LinearLayout) rootView, eddLabelsContainer, ivEdd, ivEddArrow,
          tvEddDeliveryInfo, tvEddDeliveryName, tvEddDeliveryStartEnd, tvEddDeliveryTax,
          viewEddContainer, weekendCb, weekendContainer, weekendTv);
    }
    // id still holds the lookup that failed, because each break leaves it unchanged. Its
    // package:type/entry name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
