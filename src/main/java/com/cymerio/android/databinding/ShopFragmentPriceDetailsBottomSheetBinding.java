/*
 * Holds typed references to every view of the price details bottom sheet layout, so callers can
 * reach them without repeated lookups. Callers get an instance through inflate, which builds the
 * view tree from the layout resource and hands its root to bind. They can also call bind directly
 * on a tree inflated elsewhere. bind looks up each required child by id in a fixed order and fails
 * on the first one that is absent, so a returned binding always holds non-null references for
 * every public view field and the root.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class ShopFragmentPriceDetailsBottomSheetBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot; bind requires it
   * to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeImageView;

  @NonNull
  public final FdTextView cmmp30Amount;

  @NonNull
  public final FdTextView cmmp30Description;

  @NonNull
  public final View cmmp30Divider;

  /**
   * ConstraintLayout Group widgets draw nothing themselves; they apply visibility to the views
   * listed in their constraint_referenced_ids as one unit, and the same holds for the other Group
   * fields here.
   */
  @NonNull
  public final Group cmmp30Group;

  @NonNull
  public final FdTextView currentPriceAmount;

  @NonNull
  public final FdTextView currentPriceAmountFxConverted;

  @NonNull
  public final Group currentPriceAmountFxConvertedGroup;

  @NonNull
  public final FdTextView currentPriceAmountFxConvertedSeparator;

  @NonNull
  public final View currentPriceBottomDivider;

  @NonNull
  public final FdTextView currentPriceDescription;

  @NonNull
  public final View currentPriceDivider;

  @NonNull
  public final Group currentPriceGroup;

  @NonNull
  public final FdTextView discountAmount;

  @NonNull
  public final FdTextView discountDescription;

  @NonNull
  public final Group discountGroup;

  @NonNull
  public final AppCompatImageView handle;

  @NonNull
  public final FdTextView promoStartDate;

  @NonNull
  public final FdTextView prpAmount;

  @NonNull
  public final FdTextView prpDescription;

  @NonNull
  public final View prpDivider;

  @NonNull
  public final Group prpGroup;

  @NonNull
  public final FdTextView titleTextView;

  /**
   * Private so that instances come only from bind, after every view has been found; the
   * constructor just stores the references and does no checking of its own.
   */
  private ShopFragmentPriceDetailsBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeImageView, @NonNull FdTextView cmmp30Amount,
      @NonNull FdTextView cmmp30Description, @NonNull View cmmp30Divider,
      @NonNull Group cmmp30Group, @NonNull FdTextView currentPriceAmount,
      @NonNull FdTextView currentPriceAmountFxConverted,
      @NonNull Group currentPriceAmountFxConvertedGroup,
      @NonNull FdTextView currentPriceAmountFxConvertedSeparator,
      @NonNull View currentPriceBottomDivider, @NonNull FdTextView currentPriceDescription,
      @NonNull View currentPriceDivider, @NonNull Group currentPriceGroup,
      @NonNull FdTextView discountAmount, @NonNull FdTextView discountDescription,
      @NonNull Group discountGroup, @NonNull AppCompatImageView handle,
      @NonNull FdTextView promoStartDate, @NonNull FdTextView prpAmount,
      @NonNull FdTextView prpDescription, @NonNull View prpDivider, @NonNull Group prpGroup,
      @NonNull FdTextView titleTextView) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.cmmp30Amount = cmmp30Amount;
    this.cmmp30Description = cmmp30Description;
    this.cmmp30Divider = cmmp30Divider;
    this.cmmp30Group = cmmp30Group;
    this.currentPriceAmount = currentPriceAmount;
    this.currentPriceAmountFxConverted = currentPriceAmountFxConverted;
    this.currentPriceAmountFxConvertedGroup = currentPriceAmountFxConvertedGroup;
    this.currentPriceAmountFxConvertedSeparator = currentPriceAmountFxConvertedSeparator;
    this.currentPriceBottomDivider = currentPriceBottomDivider;
    this.currentPriceDescription = currentPriceDescription;
    this.currentPriceDivider = currentPriceDivider;
    this.currentPriceGroup = currentPriceGroup;
    this.discountAmount = discountAmount;
    this.discountDescription = discountDescription;
    this.discountGroup = discountGroup;
    this.handle = handle;
    this.promoStartDate = promoStartDate;
    this.prpAmount = prpAmount;
    this.prpDescription = prpDescription;
    this.prpDivider = prpDivider;
    this.prpGroup = prpGroup;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no parent-derived layout params
   * and the caller must place the returned root in a hierarchy itself.
   */
  @NonNull
  public static ShopFragmentPriceDetailsBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopFragmentPriceDetailsBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params of its type, but attachToRoot
    // is false so that inflate returns this layout's own root rather than the parent; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.shop_fragment_price_details_bottom_sheet, parent, false);
    // attachToParent with a null parent fails with a NullPointerException at addView, so callers
    // who attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A child of the wrong class fails at its assignment with ClassCastException, because the
   * generic lookup result is cast to the local's type.
   */
  @NonNull
  public static ShopFragmentPriceDetailsBottomSheetBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that came back null.
    int id;
    // Each step writes its id, then breaks out of this block on null; the checks run in a fixed
    // order, so only the first absent view is reported. Example: if handle and prpAmount are both
    // missing, id equals R.id.handle at the break and the message names handle.
    missingId: {
      id = R.id.close_image_view;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when nothing matches.
      AppCompatImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.cmmp30_amount;
      FdTextView cmmp30Amount = ViewBindings.findChildViewById(rootView, id);
      if (cmmp30Amount == null) {
        break missingId;
      }

      id = R.id.cmmp30_description;
      FdTextView cmmp30Description = ViewBindings.findChildViewById(rootView, id);
      if (cmmp30Description == null) {
        break missingId;
      }

      id = R.id.cmmp30_divider;
      View cmmp30Divider = ViewBindings.findChildViewById(rootView, id);
      if (cmmp30Divider == null) {
        break missingId;
      }

      id = R.id.cmmp30_group;
      Group cmmp30Group = ViewBindings.findChildViewById(rootView, id);
      if (cmmp30Group == null) {
        break missingId;
      }

      id = R.id.current_price_amount;
      FdTextView currentPriceAmount = ViewBindings.findChildViewById(rootView, id);
      if (currentPriceAmount == null) {
        break missingId;
      }

      id = R.id.current_price_amount_fx_converted;
      FdTextView currentPriceAmountFxConverted = ViewBindings.findChildViewById(rootView, id);
      if (currentPriceAmountFxConverted == null) {
        break missingId;
      }

      id = R.id.current_price_amount_fx_converted_group;
      Group currentPriceAmountFxConvertedGroup = ViewBindings.findChildViewById(rootView, id);
      if (currentPriceAmountFxConvertedGroup == null) {
        break missingId;
      }

      id = R.id.current_price_amount_fx_converted_separator;
      FdTextView currentPriceAmountFxConvertedSeparator = ViewBindings.findChildViewById(rootView, id);
      if (currentPriceAmountFxConvertedSeparator == null) {
        break missingId;
      }

      id = R.id.current_price_bottom_divider;
      View currentPriceBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (currentPriceBottomDivider == null) {
        break missingId;
      }

      id = R.id.current_price_description;
      FdTextView currentPriceDescription = ViewBindings.findChildViewById(rootView, id);
      if (currentPriceDescription == null) {
        break missingId;
      }

      id = R.id.current_price_divider;
      View currentPriceDivider = ViewBindings.findChildViewById(rootView, id);
      if (currentPriceDivider == null) {
        break missingId;
      }

      id = R.id.current_price_group;
      Group currentPriceGroup = ViewBindings.findChildViewById(rootView, id);
      if (currentPriceGroup == null) {
        break missingId;
      }

      id = R.id.discount_amount;
      FdTextView discountAmount = ViewBindings.findChildViewById(rootView, id);
      if (discountAmount == null) {
        break missingId;
      }

      id = R.id.discount_description;
      FdTextView discountDescription = ViewBindings.findChildViewById(rootView, id);
      if (discountDescription == null) {
        break missingId;
      }

      id = R.id.discount_group;
      Group discountGroup = ViewBindings.findChildViewById(rootView, id);
      if (discountGroup == null) {
        break missingId;
      }

      id = R.id.handle;
      AppCompatImageView handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.promo_start_date;
      FdTextView promoStartDate = ViewBindings.findChildViewById(rootView, id);
      if (promoStartDate == null) {
        break missingId;
      }

      id = R.id.prp_amount;
      FdTextView prpAmount = ViewBindings.findChildViewById(rootView, id);
      if (prpAmount == null) {
        break missingId;
      }

      id = R.id.prp_description;
      FdTextView prpDescription = ViewBindings.findChildViewById(rootView, id);
      if (prpDescription == null) {
        break missingId;
      }

      id = R.id.prp_divider;
      View prpDivider = ViewBindings.findChildViewById(rootView, id);
      if (prpDivider == null) {
        break missingId;
      }

      id = R.id.prp_group;
      Group prpGroup = ViewBindings.findChildViewById(rootView, id);
      if (prpGroup == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      FdTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast assumes the layout's root element is a
      // ConstraintLayout.
      return new ShopFragmentPriceDetailsBottomSheetBinding((ConstraintLayout) rootView,
          closeImageView, cmmp30Amount, cmmp30Description, cmmp30Divider, cmmp30Group,
          currentPriceAmount, currentPriceAmountFxConverted, currentPriceAmountFxConvertedGroup,
          currentPriceAmountFxConvertedSeparator, currentPriceBottomDivider,
          currentPriceDescription, currentPriceDivider, currentPriceGroup, discountAmount,
          discountDescription, discountGroup, handle, promoStartDate, prpAmount, prpDescription,
          prpDivider, prpGroup, titleTextView);
    }
    // Reached only through a break; getResourceName turns the int id into its full
    // package:type/entry name so the message is readable rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
