/*
 * Supplies the Boolean that Hilt's view model key set records for
 * AuthenticationEmailInputViewModel by delegating to
 * AuthenticationEmailInputViewModel_HiltModules.KeyModule.provide(). The factory holds no state,
 * so create() hands out one shared instance.
 */
package com.cymerio.android.ui.customer.authentication.email;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class AuthenticationEmailInputViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AuthenticationEmailInputViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AuthenticationEmailInputViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder class builds the single instance only when create() first touches it, relying on JVM
   * class initialization for lazy, one-time setup.
   */
  private static final class InstanceHolder {
    private static final AuthenticationEmailInputViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AuthenticationEmailInputViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
