/*
 * Builds ConsentMainViewModel instances for Dagger by pulling a ConsentRepository from the held
 * provider on each get() call. create() wraps a provider in a new factory, and newInstance() calls
 * the constructor directly with a given repository.
 */
package com.cymerio.android.ui.consent.main;

import com.cymerio.android.repositories.consent.ConsentRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No qualifier is recorded, so the repository comes from the plain, unqualified ConsentRepository
 * binding.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConsentMainViewModel_Factory implements Factory<ConsentMainViewModel> {
  private final Provider<ConsentRepository> consentRepositoryProvider;

  public ConsentMainViewModel_Factory(Provider<ConsentRepository> consentRepositoryProvider) {
    this.consentRepositoryProvider = consentRepositoryProvider;
  }

  @Override
  public ConsentMainViewModel get() {
    return newInstance(consentRepositoryProvider.get());
  }

  public static ConsentMainViewModel_Factory create(
      Provider<ConsentRepository> consentRepositoryProvider) {
    return new ConsentMainViewModel_Factory(consentRepositoryProvider);
  }

  public static ConsentMainViewModel newInstance(ConsentRepository consentRepository) {
    return new ConsentMainViewModel(consentRepository);
  }
}
