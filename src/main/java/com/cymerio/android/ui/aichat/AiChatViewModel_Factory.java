/*
 * Builds AiChatViewModel instances for dependency injection from four providers. get() asks each
 * provider for a value in constructor order (chat repository, wishlist repository, dispatcher
 * provider, data manager) and passes them to newInstance. Every get() call makes a new view model;
 * whether the dependencies themselves are shared depends on how each provider is bound.
 */
package com.cymerio.android.ui.aichat;

import com.cymerio.android.arch.DispatcherProvider;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.repositories.aichat.AiChatRepository;
import com.cymerio.android.repositories.wishlist.WishlistRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.cymerio.android.di.AiChatModule.AiChatRepositoryImpl")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AiChatViewModel_Factory implements Factory<AiChatViewModel> {
  private final Provider<AiChatRepository> aiChatRepositoryProvider;

  private final Provider<WishlistRepository> wishlistRepositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProviderProvider;

  private final Provider<DataManager> dataManagerProvider;

  public AiChatViewModel_Factory(Provider<AiChatRepository> aiChatRepositoryProvider,
      Provider<WishlistRepository> wishlistRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProviderProvider,
      Provider<DataManager> dataManagerProvider) {
    this.aiChatRepositoryProvider = aiChatRepositoryProvider;
    this.wishlistRepositoryProvider = wishlistRepositoryProvider;
    this.dispatcherProviderProvider = dispatcherProviderProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public AiChatViewModel get() {
    // Providers are read on each call, not at construction, so each view model gets whatever its
    // providers return at that moment.
    return newInstance(aiChatRepositoryProvider.get(), wishlistRepositoryProvider.get(), dispatcherProviderProvider.get(), dataManagerProvider.get());
  }

  // Only wraps the providers; nothing is resolved until get() runs.
  public static AiChatViewModel_Factory create(
      Provider<AiChatRepository> aiChatRepositoryProvider,
      Provider<WishlistRepository> wishlistRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProviderProvider,
      Provider<DataManager> dataManagerProvider) {
    return new AiChatViewModel_Factory(aiChatRepositoryProvider, wishlistRepositoryProvider, dispatcherProviderProvider, dataManagerProvider);
  }

  // Builds a view model directly from ready values, bypassing the providers.
  public static AiChatViewModel newInstance(AiChatRepository aiChatRepository,
      WishlistRepository wishlistRepository, DispatcherProvider dispatcherProvider,
      DataManager dataManager) {
    return new AiChatViewModel(aiChatRepository, wishlistRepository, dispatcherProvider, dataManager);
  }
}
