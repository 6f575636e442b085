/*
 * Injects a ProductArRepository into a ProductDetailsFragment. injectMembers asks the Provider for
 * an instance on each call and passes it to the static injector, which writes the fragment's
 * productArRepository field directly. That field must therefore be reachable from this package.
 */
package com.cymerio.android.section.shop;

import com.cymerio.android.repositories.ar.ProductArRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ProductDetailsFragment_MembersInjector implements MembersInjector<ProductDetailsFragment> {
  private final Provider<ProductArRepository> productArRepositoryProvider;

  public ProductDetailsFragment_MembersInjector(
      Provider<ProductArRepository> productArRepositoryProvider) {
    this.productArRepositoryProvider = productArRepositoryProvider;
  }

  public static MembersInjector<ProductDetailsFragment> create(
      Provider<ProductArRepository> productArRepositoryProvider) {
    return new ProductDetailsFragment_MembersInjector(productArRepositoryProvider);
  }

  @Override
  public void injectMembers(ProductDetailsFragment instance) {
    // A fresh get() runs on every injection; whether it returns a shared instance depends on how
    // the repository is bound.
    injectProductArRepository(instance, productArRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.cymerio.android.section.shop.ProductDetailsFragment.productArRepository")
  public static void injectProductArRepository(ProductDetailsFragment instance,
      ProductArRepository productArRepository) {
    instance.productArRepository = productArRepository;
  }
}
