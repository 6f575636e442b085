/*
 * Supplies the WidgetsRepository bound under the WidgetsRepositoryDefaultWithFakeRemoteData
 * qualifier, keeping it distinct from the default widgets binding of the same type. get forwards
 * to the static provide method, which calls the module singleton and null-checks the result.
 */
package com.cymerio.android.di;

import com.cymerio.android.repositories.widgets.WidgetsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.hilt.android.scopes.ActivityRetainedScoped")
@QualifierMetadata("com.cymerio.android.di.WidgetsRepositoryModule.WidgetsRepositoryDefaultWithFakeRemoteData")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WidgetsRepositoryModule_ProvideDefaultWidgetsRepositoryWithFakeRemoteDataFactory implements Factory<WidgetsRepository> {
  @Override
  public WidgetsRepository get() {
    return provideDefaultWidgetsRepositoryWithFakeRemoteData();
  }

  public static WidgetsRepositoryModule_ProvideDefaultWidgetsRepositoryWithFakeRemoteDataFactory create(
      ) {
    // Returns the same stateless factory on every call rather than allocating a new one.
    return InstanceHolder.INSTANCE;
  }

  public static WidgetsRepository provideDefaultWidgetsRepositoryWithFakeRemoteData() {
    // checkNotNullFromProvides throws a NullPointerException if the module yields null, instead of
    // passing it on.
    return Preconditions.checkNotNullFromProvides(WidgetsRepositoryModule.INSTANCE.provideDefaultWidgetsRepositoryWithFakeRemoteData());
  }

  private static final class InstanceHolder {
    static final WidgetsRepositoryModule_ProvideDefaultWidgetsRepositoryWithFakeRemoteDataFactory INSTANCE = new WidgetsRepositoryModule_ProvideDefaultWidgetsRepositoryWithFakeRemoteDataFactory();
  }
}
