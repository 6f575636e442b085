/*
 * Singleton Dagger factory for SilentConsentViewModel's key-set entry. get boxes the constant true
 * returned by KeyModule.provide.
 */
package com.cymerio.android.ui.consent.silent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class SilentConsentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SilentConsentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SilentConsentViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The holder idiom creates the sole instance lazily on first create, with thread safety from
     * JVM class initialization.
     */
    private static final SilentConsentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SilentConsentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
