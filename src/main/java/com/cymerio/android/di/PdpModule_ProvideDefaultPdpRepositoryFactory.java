/*
 * Supplies the default PdpRepository by forwarding to the module's provider method and rejecting
 * null; one shared factory instance is its only state.
 */
package com.cymerio.android.di;

import com.cymerio.android.repositories.pdp.PdpRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.hilt.android.scopes.ActivityRetainedScoped")
@QualifierMetadata("com.cymerio.android.di.PdpModule.PdpRepositoryDefault")
@DaggerGenerated
public final class PdpModule_ProvideDefaultPdpRepositoryFactory implements Factory<PdpRepository> {
  @Override
  public PdpRepository get() {
    // Each call asks the module again, with the same null check as direct callers.
    return provideDefaultPdpRepository();
  }

  public static PdpModule_ProvideDefaultPdpRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PdpRepository provideDefaultPdpRepository() {
    // Throws NullPointerException rather than return null.
    return Preconditions.checkNotNullFromProvides(PdpModule.INSTANCE.provideDefaultPdpRepository());
  }

  private static final class InstanceHolder {
    /**
     * Built once, on the first create().
     */
    private static final PdpModule_ProvideDefaultPdpRepositoryFactory INSTANCE = new PdpModule_ProvideDefaultPdpRepositoryFactory();
  }
}
