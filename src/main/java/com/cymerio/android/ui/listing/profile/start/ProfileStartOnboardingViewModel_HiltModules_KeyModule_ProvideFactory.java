/*
 * Exposes KeyModule.provide as a Factory of Boolean, so get returns true.
 */
package com.cymerio.android.ui.listing.profile.start;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ProfileStartOnboardingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * The factory holds no state, so one shared instance serves every caller.
   */
  public static ProfileStartOnboardingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProfileStartOnboardingViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The shared instance is created lazily, on the first create call, and class initialization
   * ensures it is created only once.
   */
  private static final class InstanceHolder {
    private static final ProfileStartOnboardingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileStartOnboardingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
