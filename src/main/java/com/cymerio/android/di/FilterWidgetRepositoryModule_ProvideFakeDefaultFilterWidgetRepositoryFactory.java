/*
 * Hands out the fake-default FilterWidgetRepository by calling the module's provider method and
 * refusing a null result; one shared factory object serves every caller.
 */
package com.cymerio.android.di;

import com.cymerio.android.repositories.widgets.filterwidget.FilterWidgetRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.hilt.android.scopes.ActivityRetainedScoped")
@QualifierMetadata("com.cymerio.android.di.FilterWidgetRepositoryModule.FilterWidgetFakeRepositoryDefault")
@DaggerGenerated
public final class FilterWidgetRepositoryModule_ProvideFakeDefaultFilterWidgetRepositoryFactory implements Factory<FilterWidgetRepository> {
  @Override
  public FilterWidgetRepository get() {
    // Stores nothing, so each call reaches the module again; reuse under the recorded scope is
    // left to the code holding this factory.
    return provideFakeDefaultFilterWidgetRepository();
  }

  public static FilterWidgetRepositoryModule_ProvideFakeDefaultFilterWidgetRepositoryFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static FilterWidgetRepository provideFakeDefaultFilterWidgetRepository() {
    // Throws NullPointerException if the module returns null, so a missing repository fails here
    // rather than at an injection site.
    return Preconditions.checkNotNullFromProvides(FilterWidgetRepositoryModule.INSTANCE.provideFakeDefaultFilterWidgetRepository());
  }

  private static final class InstanceHolder {
    private static final FilterWidgetRepositoryModule_ProvideFakeDefaultFilterWidgetRepositoryFactory INSTANCE = new FilterWidgetRepositoryModule_ProvideFakeDefaultFilterWidgetRepositoryFactory();
  }
}
