/*
 * Binds date_view_layout, a ConstraintLayout root holding two FdTextView children and an
 * ImageView, to final fields. inflate produces the view tree and delegates to bind. bind resolves
 * the children by ID in the order day, month, stroke and constructs the binding only when all
 * three exist. Otherwise it throws a NullPointerException naming the first absent ID.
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

public final class DateViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by R.id.day. The field names dayTv, monthTv and strokeIv differ from the IDs day,
   * month and stroke, and error messages use the IDs.
   */
  @NonNull
  public final FdTextView dayTv;

  @NonNull
  public final FdTextView monthTv;

  @NonNull
  public final ImageView strokeIv;

  private DateViewLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull FdTextView dayTv,
      @NonNull FdTextView monthTv, @NonNull ImageView strokeIv) {
    this.rootView = rootView;
    this.dayTv = dayTv;
    this.monthTv = monthTv;
    this.strokeIv = strokeIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies LayoutParams here. Attaching is left to addView so the
    // returned view stays the layout root that bind expects.
    View root = inflater.inflate(R.layout.date_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateViewLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.day;
      FdTextView dayTv = ViewBindings.findChildViewById(rootView, id);
      if (dayTv == null) {
        break missingId;
      }

      id = R.id.month;
      FdTextView monthTv = ViewBindings.findChildViewById(rootView, id);
      if (monthTv == null) {
        break missingId;
      }

      id = R.id.stroke;
      ImageView strokeIv = ViewBindings.findChildViewById(rootView, id);
      if (strokeIv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three lookups succeed, so a wrong root
      // type throws ClassCastException rather than the missing-view error.
      return new DateViewLayoutBinding((ConstraintLayout) rootView, dayTv, monthTv, strokeIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
