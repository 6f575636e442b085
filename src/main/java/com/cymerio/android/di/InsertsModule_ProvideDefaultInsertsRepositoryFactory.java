/*
 * Supplies the default InsertsRepository by calling the module's provider method and rejecting a
 * null result; one factory object serves all requests.
 */
package com.cymerio.android.di;

import com.cymerio.android.repositories.inserts.InsertsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.hilt.android.scopes.ActivityRetainedScoped")
@QualifierMetadata("com.cymerio.android.di.InsertsModule.InsertsRepositoryDefault")
@DaggerGenerated
public final class InsertsModule_ProvideDefaultInsertsRepositoryFactory implements Factory<InsertsRepository> {
  @Override
  public InsertsRepository get() {
    return provideDefaultInsertsRepository();
  }

  public static InsertsModule_ProvideDefaultInsertsRepositoryFactory create() {
    // The nested holder defers building that object to the first call here, and class loading
    // makes the build happen once even across threads.
    return InstanceHolder.INSTANCE;
  }

  public static InsertsRepository provideDefaultInsertsRepository() {
    // Throws NullPointerException when the module yields null.
    return Preconditions.checkNotNullFromProvides(InsertsModule.INSTANCE.provideDefaultInsertsRepository());
  }

  private static final class InstanceHolder {
    private static final InsertsModule_ProvideDefaultInsertsRepositoryFactory INSTANCE = new InsertsModule_ProvideDefaultInsertsRepositoryFactory();
  }
}
