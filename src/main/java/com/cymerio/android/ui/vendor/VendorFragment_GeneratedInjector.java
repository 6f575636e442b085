/*
 * Entry point in the fragment component. Hilt_VendorFragment.inject casts its component to this
 * interface and calls injectVendorFragment to fill the fragment's fields.
 */
package com.cymerio.android.ui.vendor;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = VendorFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface VendorFragment_GeneratedInjector {
  void injectVendorFragment(VendorFragment vendorFragment);
}
