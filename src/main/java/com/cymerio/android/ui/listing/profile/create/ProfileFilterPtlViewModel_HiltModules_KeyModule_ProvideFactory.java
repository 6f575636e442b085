/*
 * Wraps KeyModule.provide(), which returns true for ProfileFilterPtlViewModel, as a Dagger
 * factory. The factory is stateless, so create() hands out one shared instance.
 */
package com.cymerio.android.ui.listing.profile.create;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ProfileFilterPtlViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the constant from provide(). The result is always true.
    return provide();
  }

  public static ProfileFilterPtlViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProfileFilterPtlViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built on the first create() call, when this holder class loads.
   */
  private static final class InstanceHolder {
    static final ProfileFilterPtlViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileFilterPtlViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
