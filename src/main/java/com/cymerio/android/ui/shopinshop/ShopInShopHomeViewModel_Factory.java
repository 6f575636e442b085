/*
 * Creates ShopInShopHomeViewModel from three providers: data manager, home repository and wishlist
 * repository. The home repository binding is selected by the HomeRepositoryDefault qualifier
 * listed in the metadata.
 */
package com.cymerio.android.ui.shopinshop;

import com.cymerio.android.content.DataManager;
import com.cymerio.android.repositories.home.HomeRepository;
import com.cymerio.android.repositories.wishlist.WishlistRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.cymerio.android.di.HomeRepositoryModule.HomeRepositoryDefault")
@DaggerGenerated
public final class ShopInShopHomeViewModel_Factory implements Factory<ShopInShopHomeViewModel> {
  /**
   * Providers are stored rather than their values, so each get call asks all three for a value.
   */
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<HomeRepository> homeRepositoryProvider;

  private final Provider<WishlistRepository> wishlistRepositoryProvider;

  public ShopInShopHomeViewModel_Factory(Provider<DataManager> dataManagerProvider,
      Provider<HomeRepository> homeRepositoryProvider,
      Provider<WishlistRepository> wishlistRepositoryProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.homeRepositoryProvider = homeRepositoryProvider;
    this.wishlistRepositoryProvider = wishlistRepositoryProvider;
  }

  @Override
  public ShopInShopHomeViewModel get() {
    // Argument order matches newInstance and the view-model constructor: data manager, home
    // repository, wishlist repository; a reorder here would pass the wrong dependency.
    return newInstance(dataManagerProvider.get(), homeRepositoryProvider.get(), wishlistRepositoryProvider.get());
  }

  public static ShopInShopHomeViewModel_Factory create(Provider<DataManager> dataManagerProvider,
      Provider<HomeRepository> homeRepositoryProvider,
      Provider<WishlistRepository> wishlistRepositoryProvider) {
    // Static entry point that wraps the three providers in a new factory; it keeps no instance
    // between calls.
    return new ShopInShopHomeViewModel_Factory(dataManagerProvider, homeRepositoryProvider, wishlistRepositoryProvider);
  }

  public static ShopInShopHomeViewModel newInstance(DataManager dataManager,
      HomeRepository homeRepository, WishlistRepository wishlistRepository) {
    // Builds directly from ready instances, skipping the providers.
    return new ShopInShopHomeViewModel(dataManager, homeRepository, wishlistRepository);
  }
}
