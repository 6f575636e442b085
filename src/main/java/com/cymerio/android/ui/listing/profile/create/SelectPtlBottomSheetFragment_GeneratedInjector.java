/*
 * Declares a Hilt entry point for the fragment component; casting that component to this interface
 * and calling its single method injects dependencies into a SelectPtlBottomSheetFragment.
 */
package com.cymerio.android.ui.listing.profile.create;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = SelectPtlBottomSheetFragment.class
)
public interface SelectPtlBottomSheetFragment_GeneratedInjector {
  void injectSelectPtlBottomSheetFragment(SelectPtlBottomSheetFragment selectPtlBottomSheetFragment);
}
