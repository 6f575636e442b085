/*
 * Exposes KeyModule's constant true for ProfileFilterCreateEditViewModel as a Dagger factory. The
 * factory has no state, so one lazily created instance serves every caller.
 */
package com.cymerio.android.ui.listing.profile.create;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ProfileFilterCreateEditViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Delegates to provide(), which returns true, boxed as a Boolean.
    return provide();
  }

  public static ProfileFilterCreateEditViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProfileFilterCreateEditViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM creates INSTANCE when create() first loads this nested class.
   */
  private static final class InstanceHolder {
    static final ProfileFilterCreateEditViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileFilterCreateEditViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
