/*
 * Declares the Hilt entry point, installed in the fragment component, through which the
 * promote-Emag register fragment receives its injection; its fragment component implements this
 * interface.
 */
package com.cymerio.android.ui.customer.authentication.register;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AuthenticationRegisterPromoteEmagFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AuthenticationRegisterPromoteEmagFragment_GeneratedInjector {
  void injectAuthenticationRegisterPromoteEmagFragment(
      AuthenticationRegisterPromoteEmagFragment authenticationRegisterPromoteEmagFragment);
}
