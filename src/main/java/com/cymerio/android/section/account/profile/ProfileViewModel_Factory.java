/*
 * Builds ProfileViewModel from a DataManager and a CustomerRepository. get pulls a value from each
 * provider on every call and passes both to newInstance, so each ViewModel gets whatever the
 * bindings provide at that moment. create only wraps the providers without calling them. The
 * qualifier metadata records that the repository binding used is the one qualified as
 * CustomerRepositoryDefault.
 */
package com.cymerio.android.section.account.profile;

import com.cymerio.android.content.DataManager;
import com.cymerio.android.repositories.customer.CustomerRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata("com.cymerio.android.di.CustomerModule.CustomerRepositoryDefault")
@ScopeMetadata
@DaggerGenerated
public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CustomerRepository> repositoryProvider;

  public ProfileViewModel_Factory(Provider<DataManager> dataManagerProvider,
      Provider<CustomerRepository> repositoryProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ProfileViewModel get() {
    return newInstance(dataManagerProvider.get(), repositoryProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider<DataManager> dataManagerProvider,
      Provider<CustomerRepository> repositoryProvider) {
    return new ProfileViewModel_Factory(dataManagerProvider, repositoryProvider);
  }

  public static ProfileViewModel newInstance(DataManager dataManager, CustomerRepository repository) {
    return new ProfileViewModel(dataManager, repository);
  }
}
