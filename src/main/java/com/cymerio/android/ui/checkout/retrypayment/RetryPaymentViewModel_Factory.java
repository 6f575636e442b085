/*
 * Creates RetryPaymentViewModel instances for Dagger from two providers, a CheckoutRepository and
 * a SavedStateHandle. Both are read on every get() call, so each view model receives whatever the
 * providers return at that moment. create() builds the factory from the providers. newInstance()
 * calls the constructor with the repository first and the saved state second, the same order get()
 * passes them.
 */
package com.cymerio.android.ui.checkout.retrypayment;

import androidx.lifecycle.SavedStateHandle;

import com.cymerio.android.repositories.checkout.CheckoutRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Only the repository dependency is qualified, as CheckoutRepositoryDefault. The SavedStateHandle
 * is taken unqualified.
 */
@ScopeMetadata
@QualifierMetadata("com.cymerio.android.di.CheckoutModule.CheckoutRepositoryDefault")
@DaggerGenerated
public final class RetryPaymentViewModel_Factory implements Factory<RetryPaymentViewModel> {
  private final Provider<CheckoutRepository> checkoutRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public RetryPaymentViewModel_Factory(Provider<CheckoutRepository> checkoutRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.checkoutRepositoryProvider = checkoutRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public RetryPaymentViewModel get() {
    // Each provider is called once per get(), so a provider that returns new objects gives every
    // view model its own pair.
    return newInstance(checkoutRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static RetryPaymentViewModel_Factory create(
      Provider<CheckoutRepository> checkoutRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new RetryPaymentViewModel_Factory(checkoutRepositoryProvider, savedStateHandleProvider);
  }

  public static RetryPaymentViewModel newInstance(CheckoutRepository checkoutRepository,
      SavedStateHandle savedStateHandle) {
    return new RetryPaymentViewModel(checkoutRepository, savedStateHandle);
  }
}
