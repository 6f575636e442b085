/*
 * Supplies the key-set marker for PLFilterSliderViewModel as a Dagger factory. It delegates to
 * KeyModule.provide, so the factory and the module always give the same value.
 */
package com.cymerio.android.ui.listing.filters.panel.slider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class PLFilterSliderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Wraps the primitive true from provide() in a Boolean.
    return provide();
  }

  public static PLFilterSliderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PLFilterSliderViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holds the one stateless instance. The JVM builds it on first access from create(), so all
   * create() calls return that same object.
   */
  private static final class InstanceHolder {
    private static final PLFilterSliderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PLFilterSliderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
