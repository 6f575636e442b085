/*
 * Supplies the Boolean that Hilt's view model key set records for
 * AuthenticationLoginPasswordInputViewModel, delegating to
 * AuthenticationLoginPasswordInputViewModel_HiltModules.KeyModule.provide(). Having no fields, the
 * factory is shared: create() always returns the same instance.
 */
package com.cymerio.android.ui.customer.authentication.login;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class AuthenticationLoginPasswordInputViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AuthenticationLoginPasswordInputViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AuthenticationLoginPasswordInputViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Nested holder defers creating the shared factory until create() first runs; JVM class
   * initialization makes that creation happen once.
   */
  private static final class InstanceHolder {
    private static final AuthenticationLoginPasswordInputViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AuthenticationLoginPasswordInputViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
