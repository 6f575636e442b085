/*
 * Supplies the boolean marker that puts HomeNotificationViewModel's class key into Hilt's view
 * model key set. get boxes the value from KeyModule.provide, and create returns one factory shared
 * through a holder class that is loaded on first use.
 */
package com.cymerio.android.ui.home.notification;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class HomeNotificationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HomeNotificationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // The value is true and serves only as a marker.
    return HomeNotificationViewModel_HiltModules.KeyModule.provide();
  }

  private abstract static class InstanceHolder {
    private static final HomeNotificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeNotificationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
