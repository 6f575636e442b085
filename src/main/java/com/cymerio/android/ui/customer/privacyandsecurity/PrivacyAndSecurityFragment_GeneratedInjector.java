/*
 * Entry point installed in the fragment component; the base fragment casts its component to this
 * type and calls its one method to fill the fragment's injected fields.
 */
package com.cymerio.android.ui.customer.privacyandsecurity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PrivacyAndSecurityFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PrivacyAndSecurityFragment_GeneratedInjector {
  void injectPrivacyAndSecurityFragment(PrivacyAndSecurityFragment privacyAndSecurityFragment);
}
