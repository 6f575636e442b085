/*
 * Wraps KeyModule.provide as a Factory, so get returns true boxed as a Boolean.
 */
package com.cymerio.android.ui.listing.profile.panel.vlist;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ProfileFilterVListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Hands back the single shared instance, since the factory holds no state.
   */
  public static ProfileFilterVListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProfileFilterVListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays creating the instance until create is first called. Class
   * initialization rules ensure it is created only once.
   */
  private static final class InstanceHolder {
    private static final ProfileFilterVListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileFilterVListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
