/*
 * Supplies the boolean that places AuthenticationSocialNetworksViewModel in Hilt's view model key
 * set; get() boxes what provide() returns, and provide() delegates to KeyModule.provide().
 */
package com.cymerio.android.ui.customer.authentication.social;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class AuthenticationSocialNetworksViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AuthenticationSocialNetworksViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AuthenticationSocialNetworksViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder: the single stateless instance returned by create() is built when this class is
   * first initialized, which the JVM does once and thread-safely.
   */
  private static final class InstanceHolder {
    private static final AuthenticationSocialNetworksViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AuthenticationSocialNetworksViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
