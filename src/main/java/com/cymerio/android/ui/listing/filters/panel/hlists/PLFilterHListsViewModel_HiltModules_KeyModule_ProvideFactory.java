/*
 * Supplies the key-set boolean for PLFilterHListsViewModel by calling KeyModule.provide. With no
 * state to hold, create always returns the single instance kept in a nested holder class.
 */
package com.cymerio.android.ui.listing.filters.panel.hlists;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class PLFilterHListsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PLFilterHListsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PLFilterHListsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized on first access from create, so INSTANCE is built once and
   * lazily without explicit locking.
   */
  private abstract static class InstanceHolder {
    private static final PLFilterHListsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PLFilterHListsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
