/*
 * Dagger factory for ProductChildrenSizeAddToFavViewModel, fed by providers of a products-listing
 * repository and a wishlist repository. Every get() asks each provider once and passes both values
 * to newInstance, which calls the constructor. create() only stores the providers. The qualifier
 * metadata names a qualified default binding only for the listing repository.
 */
package com.cymerio.android.ui.fav;

import com.cymerio.android.repositories.listing.ProductsListingRepository;
import com.cymerio.android.repositories.wishlist.WishlistRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.cymerio.android.di.ProductsListingRepositoryModule.ProductsListingRepositoryDefault")
@DaggerGenerated
public final class ProductChildrenSizeAddToFavViewModel_Factory implements Factory<ProductChildrenSizeAddToFavViewModel> {
  private final Provider<ProductsListingRepository> productsListingRepositoryProvider;

  private final Provider<WishlistRepository> wishlistRepositoryProvider;

  public ProductChildrenSizeAddToFavViewModel_Factory(
      Provider<ProductsListingRepository> productsListingRepositoryProvider,
      Provider<WishlistRepository> wishlistRepositoryProvider) {
    this.productsListingRepositoryProvider = productsListingRepositoryProvider;
    this.wishlistRepositoryProvider = wishlistRepositoryProvider;
  }

  @Override
  public ProductChildrenSizeAddToFavViewModel get() {
    // Argument order follows the constructor: listing repository, then wishlist repository.
    return newInstance(productsListingRepositoryProvider.get(), wishlistRepositoryProvider.get());
  }

  public static ProductChildrenSizeAddToFavViewModel_Factory create(
      Provider<ProductsListingRepository> productsListingRepositoryProvider,
      Provider<WishlistRepository> wishlistRepositoryProvider) {
    return new ProductChildrenSizeAddToFavViewModel_Factory(productsListingRepositoryProvider, wishlistRepositoryProvider);
  }

  /**
   * Lets the view model be built without a factory when both repositories are already in hand.
   */
  public static ProductChildrenSizeAddToFavViewModel newInstance(
      ProductsListingRepository productsListingRepository,
      WishlistRepository wishlistRepository) {
    return new ProductChildrenSizeAddToFavViewModel(productsListingRepository, wishlistRepository);
  }
}
