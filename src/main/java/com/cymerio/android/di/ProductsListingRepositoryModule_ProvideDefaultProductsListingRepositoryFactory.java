/*
 * Supplies the default ProductsListingRepository: create() returns the shared factory, and get()
 * and the static provider both end in one module call whose result must be non-null.
 */
package com.cymerio.android.di;

import com.cymerio.android.repositories.listing.ProductsListingRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Recorded scope and qualifier; the factory itself applies neither.
 */
@ScopeMetadata("dagger.hilt.android.scopes.ActivityRetainedScoped")
@QualifierMetadata("com.cymerio.android.di.ProductsListingRepositoryModule.ProductsListingRepositoryDefault")
@DaggerGenerated
public final class ProductsListingRepositoryModule_ProvideDefaultProductsListingRepositoryFactory implements Factory<ProductsListingRepository> {
  @Override
  public ProductsListingRepository get() {
    // Each call reaches the module anew; no instance is kept.
    return provideDefaultProductsListingRepository();
  }

  public static ProductsListingRepositoryModule_ProvideDefaultProductsListingRepositoryFactory create(
      ) {
    // Same object on every call, built lazily by the holder class.
    return InstanceHolder.INSTANCE;
  }

  public static ProductsListingRepository provideDefaultProductsListingRepository() {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(ProductsListingRepositoryModule.INSTANCE.provideDefaultProductsListingRepository());
  }

  private static final class InstanceHolder {
    private static final ProductsListingRepositoryModule_ProvideDefaultProductsListingRepositoryFactory INSTANCE = new ProductsListingRepositoryModule_ProvideDefaultProductsListingRepositoryFactory();
  }
}
