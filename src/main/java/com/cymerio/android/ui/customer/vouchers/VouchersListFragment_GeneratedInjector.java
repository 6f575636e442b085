/*
 * Fragment component entry point; the base fragment casts its component to this type and calls its
 * one method to inject the fragment's fields.
 */
package com.cymerio.android.ui.customer.vouchers;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = VouchersListFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface VouchersListFragment_GeneratedInjector {
  void injectVouchersListFragment(VouchersListFragment vouchersListFragment);
}
