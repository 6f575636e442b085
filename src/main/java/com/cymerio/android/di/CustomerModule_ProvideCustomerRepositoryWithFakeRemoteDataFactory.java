/*
 * Supplies the CustomerRepository bound under the CustomerRepositoryDefaultWithFakeRemoteData
 * qualifier, kept distinct from the default customer binding. get reaches CustomerModule.INSTANCE
 * through the static provide method. create returns one lazily initialized, stateless factory.
 */
package com.cymerio.android.di;

import com.cymerio.android.repositories.customer.CustomerRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope is metadata only; nothing here keeps the returned repository.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.cymerio.android.di.CustomerModule.CustomerRepositoryDefaultWithFakeRemoteData")
@DaggerGenerated
public final class CustomerModule_ProvideCustomerRepositoryWithFakeRemoteDataFactory implements Factory<CustomerRepository> {
  @Override
  public CustomerRepository get() {
    return provideCustomerRepositoryWithFakeRemoteData();
  }

  public static CustomerModule_ProvideCustomerRepositoryWithFakeRemoteDataFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CustomerRepository provideCustomerRepositoryWithFakeRemoteData() {
    // A null module result becomes a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(CustomerModule.INSTANCE.provideCustomerRepositoryWithFakeRemoteData());
  }

  private static final class InstanceHolder {
    static final CustomerModule_ProvideCustomerRepositoryWithFakeRemoteDataFactory INSTANCE = new CustomerModule_ProvideCustomerRepositoryWithFakeRemoteDataFactory();
  }
}
