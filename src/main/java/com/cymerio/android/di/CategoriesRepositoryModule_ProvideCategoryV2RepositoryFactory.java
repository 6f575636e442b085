/*
 * Supplies the CategoriesRepository bound under the CategoriesRepositoryV2 qualifier, alongside
 * the V1 binding of the same type. get delegates to the static provide method, which calls
 * CategoriesRepositoryModule.INSTANCE. create returns a single stateless factory held in
 * InstanceHolder.
 */
package com.cymerio.android.di;

import com.cymerio.android.section.shop.categories.repository.CategoriesRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * No scope is listed here, and this factory keeps no reference to what it returns.
 */
@ScopeMetadata
@QualifierMetadata("com.cymerio.android.di.CategoriesRepositoryModule.CategoriesRepositoryV2")
@DaggerGenerated
public final class CategoriesRepositoryModule_ProvideCategoryV2RepositoryFactory implements Factory<CategoriesRepository> {
  @Override
  public CategoriesRepository get() {
    return provideCategoryV2Repository();
  }

  public static CategoriesRepositoryModule_ProvideCategoryV2RepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CategoriesRepository provideCategoryV2Repository() {
    // A null return from the module method is turned into a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(CategoriesRepositoryModule.INSTANCE.provideCategoryV2Repository());
  }

  private static final class InstanceHolder {
    static final CategoriesRepositoryModule_ProvideCategoryV2RepositoryFactory INSTANCE = new CategoriesRepositoryModule_ProvideCategoryV2RepositoryFactory();
  }
}
