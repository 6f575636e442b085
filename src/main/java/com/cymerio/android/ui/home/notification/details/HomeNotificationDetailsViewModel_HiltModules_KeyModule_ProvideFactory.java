/*
 * Supplies the boolean that Hilt's view-model key set holds for HomeNotificationDetailsViewModel,
 * by forwarding to HomeNotificationDetailsViewModel_HiltModules.KeyModule.provide(). The factory
 * keeps no state, so create() hands out one shared instance.
 */
package com.cymerio.android.ui.home.notification.details;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class HomeNotificationDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HomeNotificationDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return HomeNotificationDetailsViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HomeNotificationDetailsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is built when this class is first touched, which happens on the first
   * create() call. JVM class initialization makes that step thread-safe.
   */
  private static final class InstanceHolder {
    private static final HomeNotificationDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeNotificationDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
