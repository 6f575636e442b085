/*
 * Wraps one inflated wallet header layout so that callers reach its eighteen named children
 * through typed final fields instead of repeated lookups. Both inflate overloads end in bind. bind
 * checks every child in a fixed order and either builds an instance holding all of them or throws
 * on the first one it cannot find. The root must be a ConstraintLayout, because bind casts it
 * before passing it to the private constructor. An instance holds no other state, and getRoot
 * hands back the view that was bound.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;

/**
 * The constructor is private, so instances come only from bind, and every field of a returned
 * object refers to a view that was present in the bound tree.
 */
public final class DressingRoomWalletHeaderItemBinding implements ViewBinding {
  /**
   * Root of the bound tree; it is private and exposed through getRoot, as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FdTextView headerAvailableAmountLabelTv;

  @NonNull
  public final FdTextView headerAvailableAmountTv;

  @NonNull
  public final FdTextView headerAvailableBnplAmountLabelTv;

  @NonNull
  public final FdTextView headerAvailableBnplAmountTv;

  @NonNull
  public final FdTextView headerAvailableSliceIt6AmountLabelTv;

  @NonNull
  public final FdTextView headerAvailableSliceIt6AmountTv;

  @NonNull
  public final FdTextView headerAvailableSliceIt6AmountUntilLabelTv;

  @NonNull
  public final FdTextView headerAvailableSliceItAmountLabelTv;

  @NonNull
  public final FdTextView headerAvailableSliceItAmountTv;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so one call shows
   * or hides a whole block; the two other Group fields work the same way.
   */
  @NonNull
  public final Group headerBnplGroup;

  @NonNull
  public final FdTextView headerInfoTv;

  @NonNull
  public final FdTextView headerSectionTitle;

  @NonNull
  public final Group headerSliceIt6Group;

  @NonNull
  public final Group headerSliceItGroup;

  /**
   * A Barrier lays itself along the farthest edge of the views it references. It draws nothing,
   * but bind still requires it.
   */
  @NonNull
  public final Barrier headerTopSectionBarrier;

  @NonNull
  public final FdTextView headerWalletBottomInfoLabel;

  @NonNull
  public final FdTextView headerWalletHeyBluLabel;

  @NonNull
  public final FdImageView headerWalletHeyBluLogo;

  /**
   * Only assigns the fields and checks nothing itself; bind has already rejected every missing
   * view before calling it.
   */
  private DressingRoomWalletHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FdTextView headerAvailableAmountLabelTv,
      @NonNull FdTextView headerAvailableAmountTv,
      @NonNull FdTextView headerAvailableBnplAmountLabelTv,
      @NonNull FdTextView headerAvailableBnplAmountTv,
      @NonNull FdTextView headerAvailableSliceIt6AmountLabelTv,
      @NonNull FdTextView headerAvailableSliceIt6AmountTv,
      @NonNull FdTextView headerAvailableSliceIt6AmountUntilLabelTv,
      @NonNull FdTextView headerAvailableSliceItAmountLabelTv,
      @NonNull FdTextView headerAvailableSliceItAmountTv, @NonNull Group headerBnplGroup,
      @NonNull FdTextView headerInfoTv, @NonNull FdTextView headerSectionTitle,
      @NonNull Group headerSliceIt6Group, @NonNull Group headerSliceItGroup,
      @NonNull Barrier headerTopSectionBarrier, @NonNull FdTextView headerWalletBottomInfoLabel,
      @NonNull FdTextView headerWalletHeyBluLabel, @NonNull FdImageView headerWalletHeyBluLogo) {
    this.rootView = rootView;
    this.headerAvailableAmountLabelTv = headerAvailableAmountLabelTv;
    this.headerAvailableAmountTv = headerAvailableAmountTv;
    this.headerAvailableBnplAmountLabelTv = headerAvailableBnplAmountLabelTv;
    this.headerAvailableBnplAmountTv = headerAvailableBnplAmountTv;
    this.headerAvailableSliceIt6AmountLabelTv = headerAvailableSliceIt6AmountLabelTv;
    this.headerAvailableSliceIt6AmountTv = headerAvailableSliceIt6AmountTv;
    this.headerAvailableSliceIt6AmountUntilLabelTv = headerAvailableSliceIt6AmountUntilLabelTv;
    this.headerAvailableSliceItAmountLabelTv = headerAvailableSliceItAmountLabelTv;
    this.headerAvailableSliceItAmountTv = headerAvailableSliceItAmountTv;
    this.headerBnplGroup = headerBnplGroup;
    this.headerInfoTv = headerInfoTv;
    this.headerSectionTitle = headerSectionTitle;
    this.headerSliceIt6Group = headerSliceIt6Group;
    this.headerSliceItGroup = headerSliceItGroup;
    this.headerTopSectionBarrier = headerTopSectionBarrier;
    this.headerWalletBottomInfoLabel = headerWalletBottomInfoLabel;
    this.headerWalletHeyBluLabel = headerWalletHeyBluLabel;
    this.headerWalletHeyBluLogo = headerWalletHeyBluLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater builds no LayoutParams for the root, so the root's layout
   * attributes from XML are not applied until some container supplies its own params.
   */
  @NonNull
  public static DressingRoomWalletHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at addView with a NullPointerException, so a
   * parent is required in that case.
   */
  @NonNull
  public static DressingRoomWalletHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added by hand below, because inflate with attach
    // true would return the parent rather than the new root, and bind would then search the wrong
    // tree.
    View root = inflater.inflate(R.layout.dressing_room_wallet_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when a child is missing the root has already been added to the
    // parent by the time the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static DressingRoomWalletHeaderItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The label marks a plain block, not a loop: break jumps past the return to the error path.
    // The String declared later with the same name does not clash, because labels have their own
    // namespace.
    missingId: {
      id = R.id.header_available_amount_label_tv;
      // The call returns null when no view below the root has this ID. A view with the ID but of
      // another type throws ClassCastException at this assignment instead of reaching the error
      // path.
      FdTextView headerAvailableAmountLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (headerAvailableAmountLabelTv == null) {
        break missingId;
      }

      id = R.id.header_available_amount_tv;
      FdTextView headerAvailableAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (headerAvailableAmountTv == null) {
        break missingId;
      }

      id = R.id.header_available_bnpl_amount_label_tv;
      FdTextView headerAvailableBnplAmountLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (headerAvailableBnplAmountLabelTv == null) {
        break missingId;
      }

      id = R.id.header_available_bnpl_amount_tv;
      FdTextView headerAvailableBnplAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (headerAvailableBnplAmountTv == null) {
        break missingId;
      }

      id = R.id.header_available_slice_it6_amount_label_tv;
      FdTextView headerAvailableSliceIt6AmountLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (headerAvailableSliceIt6AmountLabelTv == null) {
        break missingId;
      }

      id = R.id.header_available_slice_it6_amount_tv;
      FdTextView headerAvailableSliceIt6AmountTv = ViewBindings.findChildViewById(rootView, id);
      if (headerAvailableSliceIt6AmountTv == null) {
        break missingId;
      }

      id = R.id.header_available_slice_it6_amount_until_label_tv;
      FdTextView headerAvailableSliceIt6AmountUntilLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (headerAvailableSliceIt6AmountUntilLabelTv == null) {
        break missingId;
      }

      id = R.id.header_available_slice_it_amount_label_tv;
      FdTextView headerAvailableSliceItAmountLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (headerAvailableSliceItAmountLabelTv == null) {
        break missingId;
      }

      id = R.id.header_available_slice_it_amount_tv;
      FdTextView headerAvailableSliceItAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (headerAvailableSliceItAmountTv == null) {
        break missingId;
      }

      id = R.id.header_bnpl_group;
      Group headerBnplGroup = ViewBindings.findChildViewById(rootView, id);
      if (headerBnplGroup == null) {
        break missingId;
      }

      // Example: in a layout that lacks only header_info_tv, the ten lookups above succeed, this
      // one returns null, and the seven below are never tried.
      id = R.id.header_info_tv;
      FdTextView headerInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (headerInfoTv == null) {
        break missingId;
      }

      id = R.id.header_section_title;
      FdTextView headerSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerSectionTitle == null) {
        break missingId;
      }

      id = R.id.header_slice_it6_group;
      Group headerSliceIt6Group = ViewBindings.findChildViewById(rootView, id);
      if (headerSliceIt6Group == null) {
        break missingId;
      }

      id = R.id.header_slice_it_group;
      Group headerSliceItGroup = ViewBindings.findChildViewById(rootView, id);
      if (headerSliceItGroup == null) {
        break missingId;
      }

      id = R.id.header_top_section_barrier;
      Barrier headerTopSectionBarrier = ViewBindings.findChildViewById(rootView, id);
      if (headerTopSectionBarrier == null) {
        break missingId;
      }

      id = R.id.header_wallet_bottom_info_label;
      FdTextView headerWalletBottomInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerWalletBottomInfoLabel == null) {
        break missingId;
      }

      id = R.id.header_wallet_hey_blu_label;
      FdTextView headerWalletHeyBluLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerWalletHeyBluLabel == null) {
        break missingId;
      }

      id = R.id.header_wallet_hey_blu_logo;
      FdImageView headerWalletHeyBluLogo = ViewBindings.findChildViewById(rootView, id);
      if (headerWalletHeyBluLogo == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null; the cast throws
      // ClassCastException if the root is some other ViewGroup.
      return new DressingRoomWalletHeaderItemBinding((ConstraintLayout) rootView,
          headerAvailableAmountLabelTv, headerAvailableAmountTv, headerAvailableBnplAmountLabelTv,
          headerAvailableBnplAmountTv, headerAvailableSliceIt6AmountLabelTv,
          headerAvailableSliceIt6AmountTv, headerAvailableSliceIt6AmountUntilLabelTv,
          headerAvailableSliceItAmountLabelTv, headerAvailableSliceItAmountTv, headerBnplGroup,
          headerInfoTv, headerSectionTitle, headerSliceIt6Group, headerSliceItGroup,
          headerTopSectionBarrier, headerWalletBottomInfoLabel, headerWalletHeyBluLabel,
          headerWalletHeyBluLogo);
    }
    // Produces the full resource name, for example com.cymerio.android:id/header_info_tv.
    String missingId = rootView.getResources().getResourceName(id);
    // If the layout lacks several required IDs, only the first in lookup order is named in the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
