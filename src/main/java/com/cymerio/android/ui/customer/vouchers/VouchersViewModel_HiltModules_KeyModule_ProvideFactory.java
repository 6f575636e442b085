/*
 * Dagger factory for the boolean from VouchersViewModel_HiltModules.KeyModule.provide, under
 * Hilt's view model key set qualifier. It keeps no state, so create always returns one shared
 * instance from a lazily loaded holder, and get boxes the static provide result.
 */
package com.cymerio.android.ui.customer.vouchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class VouchersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VouchersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class loads on the first create call, and class initialisation makes creating
    // INSTANCE thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Calls through to KeyModule each time without caching.
    return VouchersViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final VouchersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VouchersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
