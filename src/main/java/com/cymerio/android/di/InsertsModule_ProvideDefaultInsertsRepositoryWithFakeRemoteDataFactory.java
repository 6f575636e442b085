/*
 * Produces the InsertsRepository bound under the default-with-fake-remote-data qualifier; every
 * path through the class ends in one module call checked for null.
 */
package com.cymerio.android.di;

import com.cymerio.android.repositories.inserts.InsertsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.hilt.android.scopes.ActivityRetainedScoped")
@QualifierMetadata("com.cymerio.android.di.InsertsModule.InsertsRepositoryDefaultWithFakeRemoteData")
@DaggerGenerated
public final class InsertsModule_ProvideDefaultInsertsRepositoryWithFakeRemoteDataFactory implements Factory<InsertsRepository> {
  @Override
  public InsertsRepository get() {
    // Holds no instance, so each request goes back to the module.
    return provideDefaultInsertsRepositoryWithFakeRemoteData();
  }

  public static InsertsModule_ProvideDefaultInsertsRepositoryWithFakeRemoteDataFactory create(
      ) {
    // Returns the same factory object on every call; it is built lazily when InstanceHolder first
    // loads.
    return InstanceHolder.INSTANCE;
  }

  public static InsertsRepository provideDefaultInsertsRepositoryWithFakeRemoteData() {
    // A null result throws instead of being returned.
    return Preconditions.checkNotNullFromProvides(InsertsModule.INSTANCE.provideDefaultInsertsRepositoryWithFakeRemoteData());
  }

  private static final class InstanceHolder {
    private static final InsertsModule_ProvideDefaultInsertsRepositoryWithFakeRemoteDataFactory INSTANCE = new InsertsModule_ProvideDefaultInsertsRepositoryWithFakeRemoteDataFactory();
  }
}
