/*
 * Supplies the fake HomeRepository: callers get the shared factory from create() and each get()
 * delegates to the module's provider method with a null check.
 */
package com.cymerio.android.di;

import com.cymerio.android.repositories.home.HomeRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Scope and qualifier here are recorded metadata only; the factory body does not act on them.
 */
@ScopeMetadata("dagger.hilt.android.scopes.ActivityRetainedScoped")
@QualifierMetadata("com.cymerio.android.di.HomeRepositoryModule.HomeRepositoryFake")
@DaggerGenerated
public final class HomeRepositoryModule_ProvideFakeHomeRepositoryFactory implements Factory<HomeRepository> {
  @Override
  public HomeRepository get() {
    return provideFakeHomeRepository();
  }

  public static HomeRepositoryModule_ProvideFakeHomeRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HomeRepository provideFakeHomeRepository() {
    // A null result throws NullPointerException rather than being passed on to the requester.
    return Preconditions.checkNotNullFromProvides(HomeRepositoryModule.INSTANCE.provideFakeHomeRepository());
  }

  private static final class InstanceHolder {
    private static final HomeRepositoryModule_ProvideFakeHomeRepositoryFactory INSTANCE = new HomeRepositoryModule_ProvideFakeHomeRepositoryFactory();
  }
}
