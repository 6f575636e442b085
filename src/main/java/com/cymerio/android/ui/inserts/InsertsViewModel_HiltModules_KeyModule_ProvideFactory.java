/*
 * Supplies the boolean entry for InsertsViewModel in Hilt's view-model key set by forwarding to
 * InsertsViewModel_HiltModules.KeyModule.provide(). Without state, a single shared instance serves
 * every create() call.
 */
package com.cymerio.android.ui.inserts;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class InsertsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static InsertsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InsertsViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return InsertsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazily created on the first create() call, and JVM class initialization keeps that step
   * thread-safe.
   */
  private static final class InstanceHolder {
    private static final InsertsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InsertsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
