/*
 * Provides, for Dagger, the always-true key-set entry for ConsentMainViewModel by forwarding to
 * KeyModule.provide(). It keeps no state, so create() returns a single shared instance.
 */
package com.cymerio.android.ui.consent.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ConsentMainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ConsentMainViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ConsentMainViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder once, on first use, so every create() call returns the same
   * object.
   */
  private static final class InstanceHolder {
    private static final ConsentMainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConsentMainViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
