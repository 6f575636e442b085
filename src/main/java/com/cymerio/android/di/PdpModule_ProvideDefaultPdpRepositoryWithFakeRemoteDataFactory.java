/*
 * Provides the PdpRepository bound under the default-with-fake-remote-data qualifier, delegating
 * each request to the module and checking the result for null.
 */
package com.cymerio.android.di;

import com.cymerio.android.repositories.pdp.PdpRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Requests must carry this qualifier to reach this binding rather than the plain default one.
 */
@ScopeMetadata("dagger.hilt.android.scopes.ActivityRetainedScoped")
@QualifierMetadata("com.cymerio.android.di.PdpModule.PdpRepositoryDefaultWithFakeRemoteData")
@DaggerGenerated
public final class PdpModule_ProvideDefaultPdpRepositoryWithFakeRemoteDataFactory implements Factory<PdpRepository> {
  @Override
  public PdpRepository get() {
    return provideDefaultPdpRepositoryWithFakeRemoteData();
  }

  public static PdpModule_ProvideDefaultPdpRepositoryWithFakeRemoteDataFactory create() {
    // Lazy holder: the factory object is created once, on the first call.
    return InstanceHolder.INSTANCE;
  }

  public static PdpRepository provideDefaultPdpRepositoryWithFakeRemoteData() {
    // Null from the module ends in NullPointerException.
    return Preconditions.checkNotNullFromProvides(PdpModule.INSTANCE.provideDefaultPdpRepositoryWithFakeRemoteData());
  }

  private static final class InstanceHolder {
    private static final PdpModule_ProvideDefaultPdpRepositoryWithFakeRemoteDataFactory INSTANCE = new PdpModule_ProvideDefaultPdpRepositoryWithFakeRemoteDataFactory();
  }
}
