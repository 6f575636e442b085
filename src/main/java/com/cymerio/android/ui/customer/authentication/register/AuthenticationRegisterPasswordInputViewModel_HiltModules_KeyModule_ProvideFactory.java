/*
 * Dagger factory for the Boolean that the ViewModel's key module contributes to Hilt's ViewModel
 * key set, as the qualifier metadata names. get delegates to provide, which returns whatever
 * KeyModule.provide returns. The factory keeps no state, so create hands back one shared instance.
 */
package com.cymerio.android.ui.customer.authentication.register;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class AuthenticationRegisterPasswordInputViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AuthenticationRegisterPasswordInputViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AuthenticationRegisterPasswordInputViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder delays building the instance until create first touches it, and relies on
   * class initialization for thread safety.
   */
  private static final class InstanceHolder {
    private static final AuthenticationRegisterPasswordInputViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AuthenticationRegisterPasswordInputViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
