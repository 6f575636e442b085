/*
 * Binds the fragment_bottom_sheet_easybox_prompt layout, whose root is a LinearLayout, into an
 * object with a field for each of ten required children. inflate creates the tree and passes it to
 * bind. bind resolves each id in a fixed order and then either calls the private constructor or
 * throws, naming the first absent id. The instance holds only final references and does no work
 * beyond this lookup.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdButton;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;

/**
 * The three numbered text fields and three numbered bullet fields come from ids with an underscore
 * suffix, such as easyboxPromptInfoBenefits_1, which the field names drop. Edits must use the
 * underscored form in R.id and the plain form here.
 */
public final class FragmentBottomSheetEasyboxPromptBinding implements ViewBinding {
  /**
   * Root reference returned by getRoot; it is the same view bind was given, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FdButton chooseEasyboxButton;

  @NonNull
  public final AppCompatImageView closeHandle;

  @NonNull
  public final FdTextView easyboxPromptInfoBenefits1;

  @NonNull
  public final FdTextView easyboxPromptInfoBenefits2;

  @NonNull
  public final FdTextView easyboxPromptInfoBenefits3;

  @NonNull
  public final FdImageView easyboxPromptInfoBenefitsBullet1;

  @NonNull
  public final FdImageView easyboxPromptInfoBenefitsBullet2;

  @NonNull
  public final FdImageView easyboxPromptInfoBenefitsBullet3;

  @NonNull
  public final ConstraintLayout easyboxPromptInfoBenefitsLayout;

  @NonNull
  public final FdImageView promoteEasyboxIv;

  /**
   * Reached only from bind after all ten lookups succeeded, so every argument is non-null and the
   * field annotations hold.
   */
  private FragmentBottomSheetEasyboxPromptBinding(@NonNull LinearLayout rootView,
      @NonNull FdButton chooseEasyboxButton, @NonNull AppCompatImageView closeHandle,
      @NonNull FdTextView easyboxPromptInfoBenefits1,
      @NonNull FdTextView easyboxPromptInfoBenefits2,
      @NonNull FdTextView easyboxPromptInfoBenefits3,
      @NonNull FdImageView easyboxPromptInfoBenefitsBullet1,
      @NonNull FdImageView easyboxPromptInfoBenefitsBullet2,
      @NonNull FdImageView easyboxPromptInfoBenefitsBullet3,
      @NonNull ConstraintLayout easyboxPromptInfoBenefitsLayout,
      @NonNull FdImageView promoteEasyboxIv) {
    this.rootView = rootView;
    this.chooseEasyboxButton = chooseEasyboxButton;
    this.closeHandle = closeHandle;
    this.easyboxPromptInfoBenefits1 = easyboxPromptInfoBenefits1;
    this.easyboxPromptInfoBenefits2 = easyboxPromptInfoBenefits2;
    this.easyboxPromptInfoBenefits3 = easyboxPromptInfoBenefits3;
    this.easyboxPromptInfoBenefitsBullet1 = easyboxPromptInfoBenefitsBullet1;
    this.easyboxPromptInfoBenefitsBullet2 = easyboxPromptInfoBenefitsBullet2;
    this.easyboxPromptInfoBenefitsBullet3 = easyboxPromptInfoBenefitsBullet3;
    this.easyboxPromptInfoBenefitsLayout = easyboxPromptInfoBenefitsLayout;
    this.promoteEasyboxIv = promoteEasyboxIv;
  }

  /**
   * Returns the root with its concrete LinearLayout type rather than plain View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): the root comes back detached, and its XML layout
   * params are not applied because there is no parent.
   */
  @NonNull
  public static FragmentBottomSheetEasyboxPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws a NullPointerException before any binding happens.
   */
  @NonNull
  public static FragmentBottomSheetEasyboxPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false prevents attaching here, while parent still lets the root get matching layout
    // params.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_easybox_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after the optional attach does not change what bind finds, because its lookups only
    // search beneath root.
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere. It throws NullPointerException naming the first missing id,
   * or ClassCastException if every id is present but the root is not a LinearLayout.
   */
  @NonNull
  public static FragmentBottomSheetEasyboxPromptBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // Each break jumps past the return to the error path with id still set to the failed lookup;
    // reaching the end of the block means all ten were found. With easyboxPromptInfoBenefits_2 and
    // promoteEasyboxIv both absent, id holds the former when the break fires.
    missingId: {
      id = R.id.chooseEasyboxButton;
      FdButton chooseEasyboxButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseEasyboxButton == null) {
        break missingId;
      }

      id = R.id.closeHandle;
      AppCompatImageView closeHandle = ViewBindings.findChildViewById(rootView, id);
      if (closeHandle == null) {
        break missingId;
      }

      // The R.id name keeps the underscore; only the local variable and the field drop it.
      id = R.id.easyboxPromptInfoBenefits_1;
      FdTextView easyboxPromptInfoBenefits1 = ViewBindings.findChildViewById(rootView, id);
      if (easyboxPromptInfoBenefits1 == null) {
        break missingId;
      }

      id = R.id.easyboxPromptInfoBenefits_2;
      FdTextView easyboxPromptInfoBenefits2 = ViewBindings.findChildViewById(rootView, id);
      if (easyboxPromptInfoBenefits2 == null) {
        break missingId;
      }

      id = R.id.easyboxPromptInfoBenefits_3;
      FdTextView easyboxPromptInfoBenefits3 = ViewBindings.findChildViewById(rootView, id);
      if (easyboxPromptInfoBenefits3 == null) {
        break missingId;
      }

      id = R.id.easyboxPromptInfoBenefitsBullet_1;
      FdImageView easyboxPromptInfoBenefitsBullet1 = ViewBindings.findChildViewById(rootView, id);
      if (easyboxPromptInfoBenefitsBullet1 == null) {
        break missingId;
      }

      id = R.id.easyboxPromptInfoBenefitsBullet_2;
      FdImageView easyboxPromptInfoBenefitsBullet2 = ViewBindings.findChildViewById(rootView, id);
      if (easyboxPromptInfoBenefitsBullet2 == null) {
        break missingId;
      }

      id = R.id.easyboxPromptInfoBenefitsBullet_3;
      FdImageView easyboxPromptInfoBenefitsBullet3 = ViewBindings.findChildViewById(rootView, id);
      if (easyboxPromptInfoBenefitsBullet3 == null) {
        break missingId;
      }

      id = R.id.easyboxPromptInfoBenefitsLayout;
      ConstraintLayout easyboxPromptInfoBenefitsLayout = ViewBindings.findChildViewById(rootView, id);
      if (easyboxPromptInfoBenefitsLayout == null) {
        break missingId;
      }

      id = R.id.promoteEasyboxIv;
      FdImageView promoteEasyboxIv = ViewBindings.findChildViewById(rootView, id);
      if (promoteEasyboxIv == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, so a wrong root type is reported only when all ten
      // children exist.
      return new FragmentBottomSheetEasyboxPromptBinding((LinearLayout) rootView,
          chooseEasyboxButton, closeHandle, easyboxPromptInfoBenefits1, easyboxPromptInfoBenefits2,
          easyboxPromptInfoBenefits3, easyboxPromptInfoBenefitsBullet1,
          easyboxPromptInfoBenefitsBullet2, easyboxPromptInfoBenefitsBullet3,
          easyboxPromptInfoBenefitsLayout, promoteEasyboxIv);
    }
    // getResourceName gives the full package:id/entry name, so the error shows, for example,
    // ":id/closeHandle" rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
