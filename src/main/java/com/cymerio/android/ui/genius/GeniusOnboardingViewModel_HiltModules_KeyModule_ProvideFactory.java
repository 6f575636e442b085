/*
 * Factory for the Boolean key entry that registers GeniusOnboardingViewModel in Hilt's view model
 * key set. create returns one shared instance, and get and provide both defer to the KeyModule's
 * provide method.
 */
package com.cymerio.android.ui.genius;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Supplies this view model's entry in Hilt's view model key map; the value is always true.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class GeniusOnboardingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GeniusOnboardingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GeniusOnboardingViewModel_HiltModules.KeyModule.provide();
  }

  // The holder class delays creating the shared instance until create is first called, relying on
  // JVM class initialization for thread safety.
  private static final class InstanceHolder {
    private static final GeniusOnboardingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GeniusOnboardingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
