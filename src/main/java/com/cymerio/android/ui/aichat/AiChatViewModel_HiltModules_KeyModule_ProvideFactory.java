/*
 * Supplies the key-set entry for AiChatViewModel by forwarding to KeyModule.provide(). It holds no
 * state, so create() hands out one shared instance, made on first use through the holder class.
 */
package com.cymerio.android.ui.aichat;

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
    "KotlinInternalInJava"
})
public final class AiChatViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AiChatViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AiChatViewModel_HiltModules.KeyModule.provide();
  }

  // Class initialisation rules build INSTANCE once, lazily and thread-safely.
  private static final class InstanceHolder {
    private static final AiChatViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AiChatViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
