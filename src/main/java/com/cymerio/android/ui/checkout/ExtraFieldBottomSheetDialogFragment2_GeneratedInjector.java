/*
 * Declares the method Hilt implements in the fragment component to inject
 * ExtraFieldBottomSheetDialogFragment2's fields. Hilt_ExtraFieldBottomSheetDialogFragment2 casts
 * its component to this interface and calls the method once on attach.
 */
package com.cymerio.android.ui.checkout;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ExtraFieldBottomSheetDialogFragment2.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ExtraFieldBottomSheetDialogFragment2_GeneratedInjector {
  void injectExtraFieldBottomSheetDialogFragment2(ExtraFieldBottomSheetDialogFragment2 extraFieldBottomSheetDialogFragment2);
}
