/*
 * Hilt entry point in the fragment component that lets the component fill the dependencies of an
 * AddVouchersBottomSheetDialogFragment.
 */
package com.cymerio.android.ui.customer.vouchers.dialogs;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AddVouchersBottomSheetDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AddVouchersBottomSheetDialogFragment_GeneratedInjector {
  /**
   * Reached only through inject() in the Hilt base class, which guards it with a flag.
   */
  void injectAddVouchersBottomSheetDialogFragment(
      AddVouchersBottomSheetDialogFragment addVouchersBottomSheetDialogFragment);
}
