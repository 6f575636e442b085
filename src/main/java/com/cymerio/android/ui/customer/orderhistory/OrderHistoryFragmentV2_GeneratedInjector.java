/*
 * Entry point installed in the fragment component; Hilt_OrderHistoryFragmentV2 casts its component
 * to this type and calls the method to fill OrderHistoryFragmentV2's injected members.
 */
package com.cymerio.android.ui.customer.orderhistory;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = OrderHistoryFragmentV2.class
)
@GeneratedEntryPoint
public interface OrderHistoryFragmentV2_GeneratedInjector {
  void injectOrderHistoryFragmentV2(OrderHistoryFragmentV2 unsafeCastDaggerHiltGeneratedComponentManagerHolder);
}
