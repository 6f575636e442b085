/*
 * Dagger factory that builds a CategoriesViewModel from a CategoriesRepository. The repository is
 * fetched from its provider on every get, so each call makes a new view model. The qualifier
 * metadata marks the repository as the CategoriesRepositoryV1 binding of
 * CategoriesRepositoryModule.
 */
package com.cymerio.android.section.shop.categories.viewmodel;

import com.cymerio.android.section.shop.categories.repository.CategoriesRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.cymerio.android.di.CategoriesRepositoryModule.CategoriesRepositoryV1")
@DaggerGenerated
public final class CategoriesViewModel_Factory implements Factory<CategoriesViewModel> {
  private final Provider<CategoriesRepository> repositoryProvider;

  public CategoriesViewModel_Factory(Provider<CategoriesRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CategoriesViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static CategoriesViewModel_Factory create(
      Provider<CategoriesRepository> repositoryProvider) {
    return new CategoriesViewModel_Factory(repositoryProvider);
  }

  /**
   * Builds the view model directly from a repository, without going through a provider.
   */
  public static CategoriesViewModel newInstance(CategoriesRepository repository) {
    return new CategoriesViewModel(repository);
  }
}
