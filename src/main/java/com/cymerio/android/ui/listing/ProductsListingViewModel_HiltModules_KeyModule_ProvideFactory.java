/*
 * Supplies the boolean entry for ProductsListingViewModel in Hilt's view-model key set by
 * forwarding to ProductsListingViewModel_HiltModules.KeyModule.provide(). The factory has no
 * fields, so create() returns one shared instance.
 */
package com.cymerio.android.ui.listing;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ProductsListingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProductsListingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return ProductsListingViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProductsListingViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is created on the first create() call, and JVM class initialization makes that
   * thread-safe.
   */
  private static final class InstanceHolder {
    private static final ProductsListingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductsListingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
