/*
 * Supplies the ProductArRepository by calling the module's provider method and null-checking its
 * result; the empty qualifier metadata marks an unqualified binding.
 */
package com.cymerio.android.di;

import com.cymerio.android.repositories.ar.ProductArRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.hilt.android.scopes.ActivityRetainedScoped")
@QualifierMetadata
@DaggerGenerated
public final class ProductRepositoryModule_ProvideProductArRepositoryFactory implements Factory<ProductArRepository> {
  @Override
  public ProductArRepository get() {
    // Nothing is stored here; every call goes back to the module.
    return provideProductArRepository();
  }

  public static ProductRepositoryModule_ProvideProductArRepositoryFactory create() {
    // Returns one shared factory, built when the holder class first loads.
    return InstanceHolder.INSTANCE;
  }

  public static ProductArRepository provideProductArRepository() {
    // A null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(ProductRepositoryModule.INSTANCE.provideProductArRepository());
  }

  private static final class InstanceHolder {
    private static final ProductRepositoryModule_ProvideProductArRepositoryFactory INSTANCE = new ProductRepositoryModule_ProvideProductArRepositoryFactory();
  }
}
