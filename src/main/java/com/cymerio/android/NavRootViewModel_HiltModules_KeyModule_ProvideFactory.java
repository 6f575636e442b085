/*
 * Dagger factory for a Boolean contributed to Hilt's ViewModel key set, delegating to
 * NavRootViewModel_HiltModules.KeyModule.provide. The factory has no state, so create returns one
 * shared instance.
 */
package com.cymerio.android;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class NavRootViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NavRootViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NavRootViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialised on the first create call, and JVM class initialisation builds
   * INSTANCE exactly once.
   */
  private static final class InstanceHolder {
    private static final NavRootViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NavRootViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
