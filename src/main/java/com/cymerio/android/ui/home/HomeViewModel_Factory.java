/*
 * Dagger factory for HomeViewModel. It holds a provider for the qualified HomeRepository binding.
 * Each get fetches a repository from that provider and passes it to newInstance, which calls the
 * constructor, so every call builds a new view model.
 */
package com.cymerio.android.ui.home;

import com.cymerio.android.repositories.home.HomeRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.cymerio.android.di.HomeRepositoryModule.HomeRepositoryDefault")
@DaggerGenerated
public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  /**
   * Stored as a raw Provider, which is why get must cast the result.
   */
  private final Provider repositoryProvider;

  public HomeViewModel_Factory(Provider<HomeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HomeViewModel get() {
    // Whether the repository is new or shared on each call depends on the provider's scope, not on
    // this factory.
    return newInstance((HomeRepository) repositoryProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<HomeRepository> repositoryProvider) {
    return new HomeViewModel_Factory(repositoryProvider);
  }

  public static HomeViewModel newInstance(HomeRepository repository) {
    return new HomeViewModel(repository);
  }
}
