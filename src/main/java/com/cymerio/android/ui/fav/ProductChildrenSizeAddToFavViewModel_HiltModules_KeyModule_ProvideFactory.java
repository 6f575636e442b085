/*
 * Dagger factory for the marker boolean that KeyModule adds to Hilt's view-model key set for
 * ProductChildrenSizeAddToFavViewModel. get() and provide() both return KeyModule.provide(). The
 * factory has no state, so create() hands out one instance.
 */
package com.cymerio.android.ui.fav;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ProductChildrenSizeAddToFavViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProductChildrenSizeAddToFavViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProductChildrenSizeAddToFavViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is created when create() first reads it.
   */
  private static final class InstanceHolder {
    private static final ProductChildrenSizeAddToFavViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductChildrenSizeAddToFavViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
