/*
 * Dagger factory for DressingRoomToggleViewModel, built from providers of a dressing-room
 * repository and a customer repository. Each get() asks both providers once and hands the results
 * to newInstance, which calls the constructor. create() only wraps the providers. The qualifier
 * metadata records that both dependencies come from the qualified default bindings.
 */
package com.cymerio.android.ui.dressingroom;

import com.cymerio.android.repositories.customer.CustomerRepository;
import com.cymerio.android.repositories.dressingroom.DressingRoomRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata({
    "com.cymerio.android.di.DressingRoomModule.DressingRoomRepositoryDefault",
    "com.cymerio.android.di.CustomerModule.CustomerRepositoryDefault"
})
@DaggerGenerated
public final class DressingRoomToggleViewModel_Factory implements Factory<DressingRoomToggleViewModel> {
  private final Provider<DressingRoomRepository> dressingRoomRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  public DressingRoomToggleViewModel_Factory(
      Provider<DressingRoomRepository> dressingRoomRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.dressingRoomRepositoryProvider = dressingRoomRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public DressingRoomToggleViewModel get() {
    // Argument order must match the constructor: dressing-room repository first, then customer
    // repository.
    return newInstance(dressingRoomRepositoryProvider.get(), customerRepositoryProvider.get());
  }

  public static DressingRoomToggleViewModel_Factory create(
      Provider<DressingRoomRepository> dressingRoomRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    return new DressingRoomToggleViewModel_Factory(dressingRoomRepositoryProvider, customerRepositoryProvider);
  }

  // Builds the view model directly when the repositories are already at hand, without a factory
  // instance.
  public static DressingRoomToggleViewModel newInstance(
      DressingRoomRepository dressingRoomRepository, CustomerRepository customerRepository) {
    return new DressingRoomToggleViewModel(dressingRoomRepository, customerRepository);
  }
}
