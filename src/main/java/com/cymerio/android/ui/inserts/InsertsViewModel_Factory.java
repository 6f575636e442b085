/*
 * Creates InsertsViewModel for Dagger from an InsertsRepository held behind a Provider. get()
 * resolves the provider on every call and hands the repository to newInstance(), which calls the
 * constructor. create() only wraps the provider.
 */
package com.cymerio.android.ui.inserts;

import com.cymerio.android.repositories.inserts.InsertsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Records the qualifier on the repository dependency, so the InsertsRepositoryDefault binding is
 * the one matched.
 */
@ScopeMetadata
@QualifierMetadata("com.cymerio.android.di.InsertsModule.InsertsRepositoryDefault")
@DaggerGenerated
public final class InsertsViewModel_Factory implements Factory<InsertsViewModel> {
  private final Provider<InsertsRepository> repositoryProvider;

  public InsertsViewModel_Factory(Provider<InsertsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public InsertsViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static InsertsViewModel_Factory create(Provider<InsertsRepository> repositoryProvider) {
    return new InsertsViewModel_Factory(repositoryProvider);
  }

  public static InsertsViewModel newInstance(InsertsRepository repository) {
    return new InsertsViewModel(repository);
  }
}
