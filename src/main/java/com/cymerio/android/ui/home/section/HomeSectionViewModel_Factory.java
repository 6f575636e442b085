/*
 * Builds HomeSectionViewModel for Dagger from four dependencies, each behind its own Provider: a
 * DataManager, a HomeRepository, an InboxMessageRepository and a WishlistRepository. get() asks
 * every provider for a value in constructor order and passes the four values to newInstance(), the
 * only place here that calls the constructor. create() wraps four providers in a new factory and
 * resolves none of them, so each lookup waits until get().
 */
package com.cymerio.android.ui.home.section;

import com.cymerio.android.content.DataManager;
import com.cymerio.android.repositories.home.HomeRepository;
import com.cymerio.android.repositories.inbox.InboxMessageRepository;
import com.cymerio.android.repositories.wishlist.WishlistRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The home and inbox repositories are qualified with named defaults. The data manager and the
 * wishlist repository use unqualified bindings.
 */
@ScopeMetadata
@QualifierMetadata({
    "com.cymerio.android.di.HomeRepositoryModule.HomeRepositoryDefault",
    "com.cymerio.android.di.InboxMessageModule.InboxMessageRepositoryDefault"
})
@DaggerGenerated
public final class HomeSectionViewModel_Factory implements Factory<HomeSectionViewModel> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<HomeRepository> homeRepositoryProvider;

  private final Provider<InboxMessageRepository> inboxMessageRepositoryProvider;

  private final Provider<WishlistRepository> wishlistRepositoryProvider;

  public HomeSectionViewModel_Factory(Provider<DataManager> dataManagerProvider,
      Provider<HomeRepository> homeRepositoryProvider,
      Provider<InboxMessageRepository> inboxMessageRepositoryProvider,
      Provider<WishlistRepository> wishlistRepositoryProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.homeRepositoryProvider = homeRepositoryProvider;
    this.inboxMessageRepositoryProvider = inboxMessageRepositoryProvider;
    this.wishlistRepositoryProvider = wishlistRepositoryProvider;
  }

  @Override
  public HomeSectionViewModel get() {
    // The providers are queried on each call, so every get() returns a new view model built from
    // whatever the bindings give at that moment.
    return newInstance(dataManagerProvider.get(), homeRepositoryProvider.get(), inboxMessageRepositoryProvider.get(), wishlistRepositoryProvider.get());
  }

  public static HomeSectionViewModel_Factory create(Provider<DataManager> dataManagerProvider,
      Provider<HomeRepository> homeRepositoryProvider,
      Provider<InboxMessageRepository> inboxMessageRepositoryProvider,
      Provider<WishlistRepository> wishlistRepositoryProvider) {
    return new HomeSectionViewModel_Factory(dataManagerProvider, homeRepositoryProvider, inboxMessageRepositoryProvider, wishlistRepositoryProvider);
  }

  public static HomeSectionViewModel newInstance(DataManager dataManager,
      HomeRepository homeRepository, InboxMessageRepository inboxMessageRepository,
      WishlistRepository wishlistRepository) {
    return new HomeSectionViewModel(dataManager, homeRepository, inboxMessageRepository, wishlistRepository);
  }
}
