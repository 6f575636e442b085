/*
 * Supplies the default HomeRepository by delegating to the module and checking the result for
 * null; its own single instance is the only state it keeps.
 */
package com.cymerio.android.di;

import com.cymerio.android.repositories.home.HomeRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.hilt.android.scopes.ActivityRetainedScoped")
@QualifierMetadata("com.cymerio.android.di.HomeRepositoryModule.HomeRepositoryDefault")
@DaggerGenerated
public final class HomeRepositoryModule_ProvideDefaultHomeRepositoryFactory implements Factory<HomeRepository> {
  @Override
  public HomeRepository get() {
    return provideDefaultHomeRepository();
  }

  public static HomeRepositoryModule_ProvideDefaultHomeRepositoryFactory create() {
    // Touching InstanceHolder loads that nested class on first use, which the JVM does once and
    // thread-safely, so the factory is built lazily.
    return InstanceHolder.INSTANCE;
  }

  public static HomeRepository provideDefaultHomeRepository() {
    // A null from the module stops here with an exception.
    return Preconditions.checkNotNullFromProvides(HomeRepositoryModule.INSTANCE.provideDefaultHomeRepository());
  }

  private static final class InstanceHolder {
    private static final HomeRepositoryModule_ProvideDefaultHomeRepositoryFactory INSTANCE = new HomeRepositoryModule_ProvideDefaultHomeRepositoryFactory();
  }
}
