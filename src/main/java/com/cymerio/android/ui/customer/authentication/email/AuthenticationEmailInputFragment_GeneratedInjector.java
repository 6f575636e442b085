/*
 * Declares the entry point, installed in Hilt's fragment component, through which that component
 * fills an AuthenticationEmailInputFragment's dependencies;
 * Hilt_AuthenticationEmailInputFragment.inject() casts the component to this interface to call it.
 */
package com.cymerio.android.ui.customer.authentication.email;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = AuthenticationEmailInputFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AuthenticationEmailInputFragment_GeneratedInjector {
  void injectAuthenticationEmailInputFragment(AuthenticationEmailInputFragment authenticationEmailInputFragment);
}
