/*
 * Binds the bottom sheet layout for return points: a LinearLayout root holding two close images, a
 * button, a RecyclerView and a title text. bind looks up those five children by ID in order and
 * fails with the name of the first one that is missing. The root is cast rather than looked up,
 * and it is exposed both by getRoot and as returnPointsSuggestionsContainer. The inflate overloads
 * only load the layout and delegate to bind.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdButton;
import com.cymerio.android.controls.FdTextView;

public final class AccountFragmentReturnPointsBootomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView closeHandle;

  @NonNull
  public final AppCompatImageView closeImageView;

  @NonNull
  public final FdButton pickupSelectOtherButton;

  @NonNull
  public final RecyclerView returnPointsRv;

  /**
   * Same object as rootView, so code that changes it, for example by hiding it, affects the whole
   * sheet.
   */
  @NonNull
  public final LinearLayout returnPointsSuggestionsContainer;

  @NonNull
  public final FdTextView titleTextView;

  private AccountFragmentReturnPointsBootomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView closeHandle, @NonNull AppCompatImageView closeImageView,
      @NonNull FdButton pickupSelectOtherButton, @NonNull RecyclerView returnPointsRv,
      @NonNull LinearLayout returnPointsSuggestionsContainer,
      @NonNull FdTextView titleTextView) {
    this.rootView = rootView;
    this.closeHandle = closeHandle;
    this.closeImageView = closeImageView;
    this.pickupSelectOtherButton = pickupSelectOtherButton;
    this.returnPointsRv = returnPointsRv;
    this.returnPointsSuggestionsContainer = returnPointsSuggestionsContainer;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFragmentReturnPointsBootomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFragmentReturnPointsBootomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root LayoutParams of the parent's
    // type while keeping the root as the returned view.
    View root = inflater.inflate(R.layout.account_fragment_return_points_bootom_sheet, parent, false);
    // A true flag requires a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFragmentReturnPointsBootomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a break reports the missing view.
    int id;
    missingId: {
      id = R.id.close_handle;
      AppCompatImageView closeHandle = ViewBindings.findChildViewById(rootView, id);
      if (closeHandle == null) {
        break missingId;
      }

      id = R.id.closeImageView;
      AppCompatImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.pickupSelectOtherButton;
      FdButton pickupSelectOtherButton = ViewBindings.findChildViewById(rootView, id);
      if (pickupSelectOtherButton == null) {
        break missingId;
      }

      id = R.id.returnPoints_rv;
      RecyclerView returnPointsRv = ViewBindings.findChildViewById(rootView, id);
      if (returnPointsRv == null) {
        break missingId;
      }

      // This cast sits between lookups and leaves id at returnPoints_rv's ID. That does no harm,
      // because only a null lookup leads to the error path; a root that is not a LinearLayout
      // throws ClassCastException here.
      LinearLayout returnPointsSuggestionsContainer = (LinearLayout) rootView;

      id = R.id.titleTextView;
      FdTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new AccountFragmentReturnPointsBootomSheetBinding((LinearLayout) rootView, closeHandle,
          closeImageView, pickupSelectOtherButton, returnPointsRv, returnPointsSuggestionsContainer,
          titleTextView);
    }
    // For example, when pickupSelectOtherButton is absent, both image lookups pass, id holds
    // R.id.pickupSelectOtherButton, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
