/*
 * Supplies the ConsentRepository from ConsentModule.INSTANCE through a stateless factory. get
 * delegates to the static provide method, and create always returns the one holder instance.
 */
package com.cymerio.android.di;

import com.cymerio.android.repositories.consent.ConsentRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is recorded as metadata, and no qualifier is listed; this class stores
 * nothing.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ConsentModule_ProvideConsentRepositoryFactory implements Factory<ConsentRepository> {
  @Override
  public ConsentRepository get() {
    return provideConsentRepository();
  }

  public static ConsentModule_ProvideConsentRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ConsentRepository provideConsentRepository() {
    // Rejects a null result from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ConsentModule.INSTANCE.provideConsentRepository());
  }

  private static final class InstanceHolder {
    static final ConsentModule_ProvideConsentRepositoryFactory INSTANCE = new ConsentModule_ProvideConsentRepositoryFactory();
  }
}
