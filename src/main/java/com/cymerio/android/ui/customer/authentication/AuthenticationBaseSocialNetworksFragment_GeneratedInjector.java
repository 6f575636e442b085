/*
 * Declares the method that the fragment-level Hilt component uses to inject an
 * AuthenticationBaseSocialNetworksFragment. Hilt_AuthenticationBaseSocialNetworksFragment reaches
 * it by casting its component to this type.
 */
package com.cymerio.android.ui.customer.authentication;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AuthenticationBaseSocialNetworksFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AuthenticationBaseSocialNetworksFragment_GeneratedInjector {
  void injectAuthenticationBaseSocialNetworksFragment(
      AuthenticationBaseSocialNetworksFragment authenticationBaseSocialNetworksFragment);
}
