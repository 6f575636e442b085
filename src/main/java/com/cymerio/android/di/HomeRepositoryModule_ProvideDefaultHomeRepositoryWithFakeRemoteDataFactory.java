/*
 * Produces the HomeRepository bound under the default-with-fake-remote-data qualifier; get() and
 * the static provider both end in one module call whose result must be non-null.
 */
package com.cymerio.android.di;

import com.cymerio.android.repositories.home.HomeRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.hilt.android.scopes.ActivityRetainedScoped")
@QualifierMetadata("com.cymerio.android.di.HomeRepositoryModule.HomeRepositoryDefaultWithFakeRemoteData")
@DaggerGenerated
public final class HomeRepositoryModule_ProvideDefaultHomeRepositoryWithFakeRemoteDataFactory implements Factory<HomeRepository> {
  @Override
  public HomeRepository get() {
    // No instance is cached here; each call asks the module afresh.
    return provideDefaultHomeRepositoryWithFakeRemoteData();
  }

  public static HomeRepositoryModule_ProvideDefaultHomeRepositoryWithFakeRemoteDataFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static HomeRepository provideDefaultHomeRepositoryWithFakeRemoteData() {
    // checkNotNullFromProvides throws NullPointerException on a null result and otherwise returns
    // it unchanged.
    return Preconditions.checkNotNullFromProvides(HomeRepositoryModule.INSTANCE.provideDefaultHomeRepositoryWithFakeRemoteData());
  }

  private static final class InstanceHolder {
    /**
     * Built once, on the first create(), when the holder class is loaded.
     */
    private static final HomeRepositoryModule_ProvideDefaultHomeRepositoryWithFakeRemoteDataFactory INSTANCE = new HomeRepositoryModule_ProvideDefaultHomeRepositoryWithFakeRemoteDataFactory();
  }
}
