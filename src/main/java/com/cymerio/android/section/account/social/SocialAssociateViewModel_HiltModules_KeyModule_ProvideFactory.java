/*
 * Exposes the boolean from SocialAssociateViewModel_HiltModules.KeyModule as a binding under the
 * HiltViewModelMap key-set qualifier.
 */
package com.cymerio.android.section.account.social;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
@SuppressWarnings("unchecked")
@DaggerGenerated
public final class SocialAssociateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SocialAssociateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state, so one shared instance serves every caller. The holder class
    // defers creating it until the first call.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SocialAssociateViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SocialAssociateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SocialAssociateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
