/*
 * Dagger factory that builds a ThankYouFragmentV3ViewModel from a CheckoutRepository provider. get
 * pulls a repository on each call and passes it to newInstance, so each call yields a new view
 * model.
 */
package com.cymerio.android.ui.thankyou;

import com.cymerio.android.repositories.checkout.CheckoutRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.cymerio.android.di.CheckoutModule.CheckoutRepositoryDefault")
@DaggerGenerated
public final class ThankYouFragmentV3ViewModel_Factory implements Factory<ThankYouFragmentV3ViewModel> {
  /**
   * The qualifier metadata names which CheckoutRepository binding fills this provider.
   */
  private final Provider<CheckoutRepository> checkoutRepositoryProvider;

  public ThankYouFragmentV3ViewModel_Factory(
      Provider<CheckoutRepository> checkoutRepositoryProvider) {
    this.checkoutRepositoryProvider = checkoutRepositoryProvider;
  }

  @Override
  public ThankYouFragmentV3ViewModel get() {
    // Nothing is cached here, so any scoping depends on the component holding this factory.
    return newInstance(checkoutRepositoryProvider.get());
  }

  public static ThankYouFragmentV3ViewModel_Factory create(
      Provider<CheckoutRepository> checkoutRepositoryProvider) {
    return new ThankYouFragmentV3ViewModel_Factory(checkoutRepositoryProvider);
  }

  /**
   * Static so callers holding a repository can build the view model without a factory instance.
   */
  public static ThankYouFragmentV3ViewModel newInstance(CheckoutRepository checkoutRepository) {
    return new ThankYouFragmentV3ViewModel(checkoutRepository);
  }
}
