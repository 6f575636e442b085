package com.cymerio.android.ui.customer.orderhistory.cancel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point in the fragment component. The holder's component is cast to this type to inject
 * CancelOrderFragmentV2.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = CancelOrderFragmentV2.class
)
@GeneratedEntryPoint
public interface CancelOrderFragmentV2_GeneratedInjector {
  void injectCancelOrderFragmentV2(CancelOrderFragmentV2 unsafeCastDaggerHiltGeneratedComponentManagerHolder);
}
