/*
 * Builds CheckoutViewModel instances for Dagger, taking a fresh CheckoutRepository from the held
 * provider on every get() call. The static create() wraps a provider in a new factory, and
 * newInstance() is the one place the view model constructor is called, so code outside Dagger can
 * use it directly.
 */
package com.cymerio.android.ui.checkout;

import com.cymerio.android.repositories.checkout.CheckoutRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The recorded qualifier means the repository injected here is the binding marked
 * CheckoutRepositoryDefault.
 */
@ScopeMetadata
@QualifierMetadata("com.cymerio.android.di.CheckoutModule.CheckoutRepositoryDefault")
@DaggerGenerated
public final class CheckoutViewModel_Factory implements Factory<CheckoutViewModel> {
  private final Provider<CheckoutRepository> checkoutRepositoryProvider;

  public CheckoutViewModel_Factory(Provider<CheckoutRepository> checkoutRepositoryProvider) {
    this.checkoutRepositoryProvider = checkoutRepositoryProvider;
  }

  @Override
  public CheckoutViewModel get() {
    return newInstance(checkoutRepositoryProvider.get());
  }

  public static CheckoutViewModel_Factory create(
      Provider<CheckoutRepository> checkoutRepositoryProvider) {
    return new CheckoutViewModel_Factory(checkoutRepositoryProvider);
  }

  public static CheckoutViewModel newInstance(CheckoutRepository checkoutRepository) {
    return new CheckoutViewModel(checkoutRepository);
  }
}
