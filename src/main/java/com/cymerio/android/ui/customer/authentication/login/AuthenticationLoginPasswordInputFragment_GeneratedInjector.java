/*
 * Declares the entry point, installed in Hilt's fragment component, that fills an
 * AuthenticationLoginPasswordInputFragment's dependencies;
 * Hilt_AuthenticationLoginPasswordInputFragment.inject() casts the fragment's component to this
 * interface to call it.
 */
package com.cymerio.android.ui.customer.authentication.login;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = AuthenticationLoginPasswordInputFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AuthenticationLoginPasswordInputFragment_GeneratedInjector {
  void injectAuthenticationLoginPasswordInputFragment(AuthenticationLoginPasswordInputFragment authenticationLoginPasswordInputFragment);
}
