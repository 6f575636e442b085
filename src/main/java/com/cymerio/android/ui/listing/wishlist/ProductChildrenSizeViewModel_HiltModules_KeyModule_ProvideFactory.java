/*
 * Dagger factory for KeyModule's key-set entry, which returns the constant from KeyModule.provide.
 * It holds no state, so create hands out one shared instance. That instance lives in
 * InstanceHolder, which the JVM initializes on first access to INSTANCE, with no explicit locking.
 */
package com.cymerio.android.ui.listing.wishlist;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ProductChildrenSizeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProductChildrenSizeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProductChildrenSizeViewModel_HiltModules.KeyModule.provide();
  }

  private abstract static class InstanceHolder {
    private static final ProductChildrenSizeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductChildrenSizeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
