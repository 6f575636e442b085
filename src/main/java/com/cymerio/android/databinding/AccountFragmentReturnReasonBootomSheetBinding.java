/*
 * Binds the account_fragment_return_reason_bootom_sheet layout. Its only bound view is the
 * FrameLayout root, exposed through getRoot and as rtrBsContainer. inflate loads the layout and
 * bind only casts the root, so no child lookup can fail.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cymerio.android.R;

public final class AccountFragmentReturnReasonBootomSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, since the layout has no other bound views.
   */
  @NonNull
  public final FrameLayout rtrBsContainer;

  private AccountFragmentReturnReasonBootomSheetBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rtrBsContainer) {
    this.rootView = rootView;
    this.rtrBsContainer = rtrBsContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFragmentReturnReasonBootomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFragmentReturnReasonBootomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_fragment_return_reason_bootom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFragmentReturnReasonBootomSheetBinding bind(@NonNull View rootView) {
    // With no child to look up, the only checks are this null test and the cast below, which
    // throws ClassCastException for a root that is not a FrameLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout rtrBsContainer = (FrameLayout) rootView;

    return new AccountFragmentReturnReasonBootomSheetBinding((FrameLayout) rootView, rtrBsContainer
        );
  }
}
