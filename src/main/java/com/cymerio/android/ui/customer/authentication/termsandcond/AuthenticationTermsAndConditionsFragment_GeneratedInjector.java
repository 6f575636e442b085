/*
 * Declares the entry point through which a fragment component injects the fields of
 * AuthenticationTermsAndConditionsFragment; inject() in
 * Hilt_AuthenticationTermsAndConditionsFragment casts its component to this type and calls it
 * once.
 */
package com.cymerio.android.ui.customer.authentication.termsandcond;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AuthenticationTermsAndConditionsFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface AuthenticationTermsAndConditionsFragment_GeneratedInjector {
  void injectAuthenticationTermsAndConditionsFragment(
      AuthenticationTermsAndConditionsFragment authenticationTermsAndConditionsFragment);
}
