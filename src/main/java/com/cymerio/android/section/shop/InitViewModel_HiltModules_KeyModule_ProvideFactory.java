/*
 * Supplies a boolean through a Dagger Factory by delegating to
 * InitViewModel_HiltModules.KeyModule.provide(), marked with the Hilt ViewModel key-set qualifier;
 * create() returns one shared instance.
 */
package com.cymerio.android.section.shop;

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
    "KotlinInternalInJava",
    "cast"
})
public final class InitViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static InitViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return InitViewModel_HiltModules.KeyModule.provide();
  }

  // Holder idiom: the JVM builds INSTANCE once, on the first create() call, with no explicit
  // locking.
  private static final class InstanceHolder {
    private static final InitViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InitViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
