/*
 * Supplies the key-set boolean for PLFilterGridViewModel by delegating to KeyModule.provide. The
 * factory holds no state, so create returns one shared instance kept in a nested holder class.
 */
package com.cymerio.android.ui.listing.filters.panel.grid;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class PLFilterGridViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PLFilterGridViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PLFilterGridViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is built the first time create touches this class, and class
   * initialization runs only once even under concurrent calls.
   */
  private abstract static class InstanceHolder {
    private static final PLFilterGridViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PLFilterGridViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
