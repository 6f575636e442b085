/*
 * Factory for the Boolean that enters SocialAccountsViewModel in Hilt's view-model key set; get
 * returns provide, which reads KeyModule.provide.
 */
package com.cymerio.android.section.account.profile.socials;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class SocialAccountsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SocialAccountsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SocialAccountsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays creating the shared instance until create first runs, and class
   * initialization creates it only once.
   */
  private static final class InstanceHolder {
    private static final SocialAccountsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SocialAccountsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
