/*
 * Dagger factory that builds ConsentPermissionsViewModel from a ConsentRepository provider. get
 * pulls a repository and passes it to newInstance, so every call returns a new view model; create
 * and newInstance are static entry points.
 */
package com.cymerio.android.ui.consent.permissions;

import com.cymerio.android.repositories.consent.ConsentRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConsentPermissionsViewModel_Factory implements Factory<ConsentPermissionsViewModel> {
  private final Provider<ConsentRepository> repositoryProvider;

  public ConsentPermissionsViewModel_Factory(Provider<ConsentRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ConsentPermissionsViewModel get() {
    // The provider is queried on every call, so whether repositories are shared depends on how
    // that binding is scoped.
    return newInstance(repositoryProvider.get());
  }

  public static ConsentPermissionsViewModel_Factory create(
      Provider<ConsentRepository> repositoryProvider) {
    return new ConsentPermissionsViewModel_Factory(repositoryProvider);
  }

  public static ConsentPermissionsViewModel newInstance(ConsentRepository repository) {
    return new ConsentPermissionsViewModel(repository);
  }
}
