/*
 * Entry point installed in the fragment component; Hilt_OrderHistoryDetailsFragmentV2 casts its
 * component to this type and calls the method to fill OrderHistoryDetailsFragmentV2's injected
 * members.
 */
package com.cymerio.android.ui.customer.orderhistory.details;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = OrderHistoryDetailsFragmentV2.class
)
@GeneratedEntryPoint
public interface OrderHistoryDetailsFragmentV2_GeneratedInjector {
  void injectOrderHistoryDetailsFragmentV2(OrderHistoryDetailsFragmentV2 unsafeCastDaggerHiltGeneratedComponentManagerHolder);
}
