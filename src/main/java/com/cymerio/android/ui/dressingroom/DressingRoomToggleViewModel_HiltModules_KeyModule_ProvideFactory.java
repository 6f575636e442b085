/*
 * Dagger factory for the marker boolean that KeyModule adds to Hilt's view-model key set for
 * DressingRoomToggleViewModel. get() and provide() both defer to KeyModule.provide(). The factory
 * holds no state, so create() returns one shared instance.
 */
package com.cymerio.android.ui.dressingroom;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class DressingRoomToggleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DressingRoomToggleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DressingRoomToggleViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays creating the singleton until create() first touches it.
   */
  private static final class InstanceHolder {
    private static final DressingRoomToggleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DressingRoomToggleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
