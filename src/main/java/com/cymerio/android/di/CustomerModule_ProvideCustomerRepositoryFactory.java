/*
 * Supplies the CustomerRepository bound under the CustomerRepositoryDefault qualifier by
 * forwarding to CustomerModule.INSTANCE. get and the static provide method follow the same path,
 * and create returns a single shared factory.
 */
package com.cymerio.android.di;

import com.cymerio.android.repositories.customer.CustomerRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton appears only as metadata; this factory returns whatever the module produces on each
 * call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.cymerio.android.di.CustomerModule.CustomerRepositoryDefault")
@DaggerGenerated
public final class CustomerModule_ProvideCustomerRepositoryFactory implements Factory<CustomerRepository> {
  @Override
  public CustomerRepository get() {
    return provideCustomerRepository();
  }

  public static CustomerModule_ProvideCustomerRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CustomerRepository provideCustomerRepository() {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(CustomerModule.INSTANCE.provideCustomerRepository());
  }

  private static final class InstanceHolder {
    static final CustomerModule_ProvideCustomerRepositoryFactory INSTANCE = new CustomerModule_ProvideCustomerRepositoryFactory();
  }
}
