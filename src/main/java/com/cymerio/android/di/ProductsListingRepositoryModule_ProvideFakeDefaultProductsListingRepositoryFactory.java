/*
 * Provides the ProductsListingRepository bound under the fake-default qualifier, forwarding each
 * request to the module and refusing a null result.
 */
package com.cymerio.android.di;

import com.cymerio.android.repositories.listing.ProductsListingRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * This qualifier separates it from the module's default ProductsListingRepository binding;
 * requests must name it to get the fake-default one.
 */
@ScopeMetadata("dagger.hilt.android.scopes.ActivityRetainedScoped")
@QualifierMetadata("com.cymerio.android.di.ProductsListingRepositoryModule.ProductsListingFakeRepositoryDefault")
@DaggerGenerated
public final class ProductsListingRepositoryModule_ProvideFakeDefaultProductsListingRepositoryFactory implements Factory<ProductsListingRepository> {
  @Override
  public ProductsListingRepository get() {
    // No caching here; each call runs the module method again.
    return provideFakeDefaultProductsListingRepository();
  }

  public static ProductsListingRepositoryModule_ProvideFakeDefaultProductsListingRepositoryFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static ProductsListingRepository provideFakeDefaultProductsListingRepository() {
    // checkNotNullFromProvides throws NullPointerException on null and otherwise returns the value
    // unchanged.
    return Preconditions.checkNotNullFromProvides(ProductsListingRepositoryModule.INSTANCE.provideFakeDefaultProductsListingRepository());
  }

  private static final class InstanceHolder {
    private static final ProductsListingRepositoryModule_ProvideFakeDefaultProductsListingRepositoryFactory INSTANCE = new ProductsListingRepositoryModule_ProvideFakeDefaultProductsListingRepositoryFactory();
  }
}
