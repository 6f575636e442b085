/*
 * Supplies the CheckoutRepository bound under the CheckoutRepositoryWithFakeRemoteData qualifier,
 * separate from the default checkout binding. get calls the static provide method, which reads
 * from CheckoutModule.INSTANCE and rejects null. create returns one lazily built factory that
 * holds no state.
 */
package com.cymerio.android.di;

import com.cymerio.android.repositories.checkout.CheckoutRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope appears only as metadata, so each get call reaches the module method anew.
 */
@ScopeMetadata("dagger.hilt.android.scopes.ActivityRetainedScoped")
@QualifierMetadata("com.cymerio.android.di.CheckoutModule.CheckoutRepositoryWithFakeRemoteData")
@DaggerGenerated
public final class CheckoutModule_ProvideCheckoutRepositoryWithFakeRemoteDataFactory implements Factory<CheckoutRepository> {
  @Override
  public CheckoutRepository get() {
    return provideCheckoutRepositoryWithFakeRemoteData();
  }

  public static CheckoutModule_ProvideCheckoutRepositoryWithFakeRemoteDataFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static CheckoutRepository provideCheckoutRepositoryWithFakeRemoteData() {
    // A null from the module is reported as a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(CheckoutModule.INSTANCE.provideCheckoutRepositoryWithFakeRemoteData());
  }

  private static final class InstanceHolder {
    static final CheckoutModule_ProvideCheckoutRepositoryWithFakeRemoteDataFactory INSTANCE = new CheckoutModule_ProvideCheckoutRepositoryWithFakeRemoteDataFactory();
  }
}
