/*
 * Entry point installed in the fragment component; Hilt_SendVendorRatingBottomSheet casts its
 * component to this type and calls the method to fill SendVendorRatingBottomSheet's injected
 * members.
 */
package com.cymerio.android.ui.customer.orderhistory.details;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = SendVendorRatingBottomSheet.class
)
@GeneratedEntryPoint
public interface SendVendorRatingBottomSheet_GeneratedInjector {
  void injectSendVendorRatingBottomSheet(SendVendorRatingBottomSheet unsafeCastDaggerHiltGeneratedComponentManagerHolder);
}
