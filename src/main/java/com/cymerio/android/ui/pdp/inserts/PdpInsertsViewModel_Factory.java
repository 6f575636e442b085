/*
 * Builds PdpInsertsViewModel from a PdpRepository provider. The repository binding carries the
 * PdpRepositoryDefault qualifier named in the metadata.
 */
package com.cymerio.android.ui.pdp.inserts;

import com.cymerio.android.repositories.pdp.PdpRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.cymerio.android.di.PdpModule.PdpRepositoryDefault")
@DaggerGenerated
public final class PdpInsertsViewModel_Factory implements Factory<PdpInsertsViewModel> {
  private final Provider<PdpRepository> repositoryProvider;

  public PdpInsertsViewModel_Factory(Provider<PdpRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PdpInsertsViewModel get() {
    // Each call asks the provider again, so whether view models share a repository depends on how
    // that binding is scoped.
    return newInstance(repositoryProvider.get());
  }

  public static PdpInsertsViewModel_Factory create(Provider<PdpRepository> repositoryProvider) {
    return new PdpInsertsViewModel_Factory(repositoryProvider);
  }

  /**
   * Lets a caller that already holds a repository build the view model without a provider.
   */
  public static PdpInsertsViewModel newInstance(PdpRepository repository) {
    return new PdpInsertsViewModel(repository);
  }
}
