/*
 * Declares the method that lets the fragment-level Hilt component inject an
 * AuthenticationContainerFragment; Hilt_AuthenticationContainerFragment casts its component to
 * this type to call it.
 */
package com.cymerio.android.ui.customer.authentication;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AuthenticationContainerFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AuthenticationContainerFragment_GeneratedInjector {
  void injectAuthenticationContainerFragment(
      AuthenticationContainerFragment authenticationContainerFragment);
}
