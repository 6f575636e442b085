/*
 * Supplies the CheckoutRepository bound under the CheckoutRepositoryDefault qualifier by
 * delegating to CheckoutModule.INSTANCE. get and the static provide method share one path, and
 * create returns one shared factory.
 */
package com.cymerio.android.di;

import com.cymerio.android.repositories.checkout.CheckoutRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The activity-retained scope is only recorded here; this factory itself never caches the
 * repository.
 */
@ScopeMetadata("dagger.hilt.android.scopes.ActivityRetainedScoped")
@QualifierMetadata("com.cymerio.android.di.CheckoutModule.CheckoutRepositoryDefault")
@DaggerGenerated
public final class CheckoutModule_ProvideCheckoutRepositoryFactory implements Factory<CheckoutRepository> {
  @Override
  public CheckoutRepository get() {
    return provideCheckoutRepository();
  }

  public static CheckoutModule_ProvideCheckoutRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CheckoutRepository provideCheckoutRepository() {
    // checkNotNullFromProvides throws a NullPointerException if the module gives back null.
    return Preconditions.checkNotNullFromProvides(CheckoutModule.INSTANCE.provideCheckoutRepository());
  }

  private static final class InstanceHolder {
    /**
     * Class initialization of this holder runs on the first create call, which builds the single
     * factory once.
     */
    static final CheckoutModule_ProvideCheckoutRepositoryFactory INSTANCE = new CheckoutModule_ProvideCheckoutRepositoryFactory();
  }
}
