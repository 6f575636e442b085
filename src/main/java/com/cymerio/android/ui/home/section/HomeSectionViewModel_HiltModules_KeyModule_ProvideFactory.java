/*
 * Supplies the boolean entry for HomeSectionViewModel in Hilt's view-model key set by forwarding
 * to HomeSectionViewModel_HiltModules.KeyModule.provide(), and get() boxes the result. The class
 * has no fields, so create() returns a shared singleton.
 */
package com.cymerio.android.ui.home.section;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class HomeSectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HomeSectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return HomeSectionViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HomeSectionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Built the first time create() touches this holder. JVM class initialization makes that step
   * thread-safe.
   */
  private static final class InstanceHolder {
    private static final HomeSectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeSectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
