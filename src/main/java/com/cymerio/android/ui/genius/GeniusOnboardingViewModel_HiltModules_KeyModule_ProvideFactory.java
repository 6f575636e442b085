package com.cymerio.android.ui.genius;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Supplies this view model's String key to Hilt's view model key set.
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
public final class GeniusOnboardingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GeniusOnboardingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the key module's provide returns null.
    return Preconditions.checkNotNullFromProvides(GeniusOnboardingViewModel_HiltModules.KeyModule.provide());
  }

  // The holder class creates the single instance lazily, on first use of create. JVM class
  // initialization makes this thread-safe.
  private static final class InstanceHolder {
    private static final GeniusOnboardingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GeniusOnboardingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
