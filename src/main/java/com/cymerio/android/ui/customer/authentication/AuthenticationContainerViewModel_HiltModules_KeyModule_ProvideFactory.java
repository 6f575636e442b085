/*
 * Supplies the Boolean from AuthenticationContainerViewModel_HiltModules.KeyModule.provide,
 * recorded under Hilt's view-model key set qualifier. The factory holds no state, so create hands
 * out one shared instance.
 */
package com.cymerio.android.ui.customer.authentication;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class AuthenticationContainerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AuthenticationContainerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AuthenticationContainerViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder creates the single instance lazily, the first time create is called, and
   * class loading makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final AuthenticationContainerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AuthenticationContainerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
