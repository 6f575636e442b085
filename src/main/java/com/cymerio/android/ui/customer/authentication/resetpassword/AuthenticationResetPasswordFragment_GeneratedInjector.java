/*
 * Declares the entry point through which a fragment component injects the fields of
 * AuthenticationResetPasswordFragment; inject() in Hilt_AuthenticationResetPasswordFragment casts
 * its component to this type and calls it once.
 */
package com.cymerio.android.ui.customer.authentication.resetpassword;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AuthenticationResetPasswordFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface AuthenticationResetPasswordFragment_GeneratedInjector {
  void injectAuthenticationResetPasswordFragment(
      AuthenticationResetPasswordFragment authenticationResetPasswordFragment);
}
