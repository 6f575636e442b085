/*
 * Supplies the Boolean that marks PdpInsertsViewModel in Hilt's view-model key set, using one
 * shared factory instance. The value comes from KeyModule.provide on
 * PdpInsertsViewModel_HiltModules.
 */
package com.cymerio.android.ui.pdp.inserts;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class PdpInsertsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PdpInsertsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PdpInsertsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the single instance is made when create first touches this class, with no
   * locking.
   */
  private static final class InstanceHolder {
    private static final PdpInsertsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PdpInsertsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
