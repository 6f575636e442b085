/*
 * Supplies the CategoriesRepository bound under the CategoriesRepositoryV1 qualifier. get calls
 * the static provide method, which asks CategoriesRepositoryModule.INSTANCE and null-checks the
 * result. create returns one shared factory kept in a lazily initialized holder.
 */
package com.cymerio.android.di;

import com.cymerio.android.section.shop.categories.repository.CategoriesRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope metadata lists no scope, and nothing in this class stores the result.
 */
@ScopeMetadata
@QualifierMetadata("com.cymerio.android.di.CategoriesRepositoryModule.CategoriesRepositoryV1")
@DaggerGenerated
public final class CategoriesRepositoryModule_ProvideCategoriesV1RepositoryFactory implements Factory<CategoriesRepository> {
  @Override
  public CategoriesRepository get() {
    return provideCategoriesV1Repository();
  }

  public static CategoriesRepositoryModule_ProvideCategoriesV1RepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CategoriesRepository provideCategoriesV1Repository() {
    // Throws a NullPointerException when the module yields null, so callers can rely on a non-null
    // repository.
    return Preconditions.checkNotNullFromProvides(CategoriesRepositoryModule.INSTANCE.provideCategoriesV1Repository());
  }

  private static final class InstanceHolder {
    static final CategoriesRepositoryModule_ProvideCategoriesV1RepositoryFactory INSTANCE = new CategoriesRepositoryModule_ProvideCategoriesV1RepositoryFactory();
  }
}
