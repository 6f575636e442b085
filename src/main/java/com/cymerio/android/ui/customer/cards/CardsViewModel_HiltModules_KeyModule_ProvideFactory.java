/*
 * Supplies the boolean from CardsViewModel_HiltModules.KeyModule.provide, through one shared
 * factory instance that create returns.
 */
package com.cymerio.android.ui.customer.cards;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class CardsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CardsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CardsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder's static field is set when the holder class is first used, so the single instance
   * is created on the first call to create, and class loading keeps that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final CardsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CardsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
