/*
 * Dagger factory for GeniusAppLiteViewModel's key-set entry. get boxes the boolean from
 * KeyModule.provide, and create returns one shared factory from a holder class that is initialized
 * on first use.
 */
package com.cymerio.android.ui.genius.lite;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class GeniusAppLiteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GeniusAppLiteViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Delegating to the module keeps this factory and the module in step on the marker value,
    // which is true.
    return GeniusAppLiteViewModel_HiltModules.KeyModule.provide();
  }

  private abstract static class InstanceHolder {
    private static final GeniusAppLiteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GeniusAppLiteViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
