/*
 * Supplies the boolean that places AuthenticationResetPasswordViewModel in Hilt's view model key
 * set; get() boxes what provide() returns, and provide() delegates to KeyModule.provide().
 */
package com.cymerio.android.ui.customer.authentication.resetpassword;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class AuthenticationResetPasswordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AuthenticationResetPasswordViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AuthenticationResetPasswordViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder: the single stateless instance returned by create() is built when this class is
   * first initialized, which the JVM does once and thread-safely.
   */
  private static final class InstanceHolder {
    private static final AuthenticationResetPasswordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AuthenticationResetPasswordViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
