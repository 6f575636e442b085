/*
 * Supplies the Boolean that places ShopInShopHomeViewModel in Hilt's view-model key set, through
 * one shared factory instance.
 */
package com.cymerio.android.ui.shopinshop;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ShopInShopHomeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ShopInShopHomeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Delegates to KeyModule.provide, which always returns true.
    return ShopInShopHomeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder: the shared instance is created when create first loads this class.
   */
  private static final class InstanceHolder {
    private static final ShopInShopHomeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShopInShopHomeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
