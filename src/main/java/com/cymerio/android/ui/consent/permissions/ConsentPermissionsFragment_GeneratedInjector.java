/*
 * Hilt entry point in the fragment component. Hilt_ConsentPermissionsFragment.inject casts the
 * component to this type and calls the method below to fill the fragment's fields.
 */
package com.cymerio.android.ui.consent.permissions;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ConsentPermissionsFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface ConsentPermissionsFragment_GeneratedInjector {
  /**
   * Runs at most once per fragment instance, guarded by the injected flag in the base class.
   */
  void injectConsentPermissionsFragment(ConsentPermissionsFragment consentPermissionsFragment);
}
