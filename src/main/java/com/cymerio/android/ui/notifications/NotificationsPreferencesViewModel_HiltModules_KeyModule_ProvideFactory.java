/*
 * Stateless, shared-instance Dagger factory that supplies the true value for
 * NotificationsPreferencesViewModel's key-set entry by delegating to KeyModule.provide.
 */
package com.cymerio.android.ui.notifications;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class NotificationsPreferencesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result so it fits Factory<Boolean>.
    return provide();
  }

  public static NotificationsPreferencesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NotificationsPreferencesViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is built when create first touches this class, so the shared instance
   * is created lazily and safely by class initialization.
   */
  private abstract static class InstanceHolder {
    private static final NotificationsPreferencesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NotificationsPreferencesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
