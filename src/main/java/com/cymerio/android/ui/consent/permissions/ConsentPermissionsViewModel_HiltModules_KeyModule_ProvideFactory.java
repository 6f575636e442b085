/*
 * Singleton Dagger factory for the key-set entry that KeyModule contributes for
 * ConsentPermissionsViewModel. get boxes the constant true returned by KeyModule.provide.
 */
package com.cymerio.android.ui.consent.permissions;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ConsentPermissionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ConsentPermissionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ConsentPermissionsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The holder class delays creating the single instance until create first runs, and JVM class
     * initialization makes that creation thread-safe.
     */
    private static final ConsentPermissionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConsentPermissionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
