/*
 * Exposes KeyModule.provide() as a Dagger Factory<Boolean> that marks ProfileFilterDetailViewModel
 * in the HiltViewModelMap.KeySet. It holds no state, so every call to create() returns the same
 * shared instance.
 */
package com.cymerio.android.ui.listing.profile.details;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProfileFilterDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result of provide() into a Boolean.
    return provide();
  }

  public static ProfileFilterDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProfileFilterDetailViewModel_HiltModules.KeyModule.provide();
  }

  // Holder idiom: the JVM creates INSTANCE once, on the first create() call, without explicit
  // locking.
  private static final class InstanceHolder {
    static final ProfileFilterDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileFilterDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
