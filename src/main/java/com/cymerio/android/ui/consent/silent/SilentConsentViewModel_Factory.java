/*
 * Dagger factory for SilentConsentViewModel. get takes a ConsentRepository from the provider and
 * hands it to newInstance, so each call produces a new view model; create and newInstance are the
 * static entry points.
 */
package com.cymerio.android.ui.consent.silent;

import com.cymerio.android.repositories.consent.ConsentRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SilentConsentViewModel_Factory implements Factory<SilentConsentViewModel> {
  private final Provider<ConsentRepository> repositoryProvider;

  public SilentConsentViewModel_Factory(Provider<ConsentRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SilentConsentViewModel get() {
    // The provider is asked on each call, so repository sharing follows that binding's scope.
    return newInstance(repositoryProvider.get());
  }

  public static SilentConsentViewModel_Factory create(
      Provider<ConsentRepository> repositoryProvider) {
    return new SilentConsentViewModel_Factory(repositoryProvider);
  }

  public static SilentConsentViewModel newInstance(ConsentRepository repository) {
    return new SilentConsentViewModel(repository);
  }
}
