/*
 * Returns the constant true value that Hilt's key set uses to mark RetryPaymentViewModel as an
 * injectable view model. Both get() and the static provide() forward to KeyModule.provide(), and
 * create() reuses one stateless instance.
 */
package com.cymerio.android.ui.checkout.retrypayment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class RetryPaymentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RetryPaymentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RetryPaymentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * This holder is initialized lazily by the JVM the first time create() reads INSTANCE, and the
   * same object is returned from then on.
   */
  private static final class InstanceHolder {
    private static final RetryPaymentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RetryPaymentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
