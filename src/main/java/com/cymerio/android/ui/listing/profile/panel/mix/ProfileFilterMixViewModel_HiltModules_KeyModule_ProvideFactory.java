/*
 * Factory for the key-set entry: get and provide both delegate to KeyModule.provide, so every call
 * yields true.
 */
package com.cymerio.android.ui.listing.profile.panel.mix;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ProfileFilterMixViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result into a Boolean to satisfy the Factory interface.
    return provide();
  }

  public static ProfileFilterMixViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Hands out one shared instance, since the factory holds no state.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProfileFilterMixViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the JVM creates INSTANCE once, on first use of this class, with thread-safe
   * class initialisation.
   */
  private static final class InstanceHolder {
    private static final ProfileFilterMixViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileFilterMixViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
