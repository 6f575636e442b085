/*
 * Exposes KeyModule.provide() as a Dagger Factory<Boolean> that marks ProfileFilterListViewModel
 * in the HiltViewModelMap.KeySet. It holds no state, so every call to create() returns one shared
 * instance.
 */
package com.cymerio.android.ui.listing.profile.list;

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
public final class ProfileFilterListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result of provide() into a Boolean.
    return provide();
  }

  public static ProfileFilterListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProfileFilterListViewModel_HiltModules.KeyModule.provide();
  }

  // Holder idiom: the JVM creates INSTANCE once, on the first create() call, without explicit
  // locking.
  private static final class InstanceHolder {
    static final ProfileFilterListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileFilterListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
