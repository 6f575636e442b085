/*
 * Supplies the FilterWidgetRepository bound under the FilterWidgetRepositoryDefault qualifier by
 * forwarding to FilterWidgetRepositoryModule.INSTANCE. get calls the static provide method, which
 * rejects a null result. create returns one factory instance, built on first use through the
 * holder class.
 */
package com.cymerio.android.di;

import com.cymerio.android.repositories.widgets.filterwidget.FilterWidgetRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The activity-retained scope is recorded only as metadata; this factory does not cache the
 * repository itself.
 */
@ScopeMetadata("dagger.hilt.android.scopes.ActivityRetainedScoped")
@QualifierMetadata("com.cymerio.android.di.FilterWidgetRepositoryModule.FilterWidgetRepositoryDefault")
@DaggerGenerated
public final class FilterWidgetRepositoryModule_ProvideDefaultFilterWidgetRepositoryFactory implements Factory<FilterWidgetRepository> {
  @Override
  public FilterWidgetRepository get() {
    return provideDefaultFilterWidgetRepository();
  }

  public static FilterWidgetRepositoryModule_ProvideDefaultFilterWidgetRepositoryFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static FilterWidgetRepository provideDefaultFilterWidgetRepository() {
    // A null returned by the module becomes a NullPointerException here instead of an injected
    // null.
    return Preconditions.checkNotNullFromProvides(FilterWidgetRepositoryModule.INSTANCE.provideDefaultFilterWidgetRepository());
  }

  private static final class InstanceHolder {
    /**
     * Initialized when InstanceHolder is first touched by create, so exactly one factory exists no
     * matter how often create is called.
     */
    static final FilterWidgetRepositoryModule_ProvideDefaultFilterWidgetRepositoryFactory INSTANCE = new FilterWidgetRepositoryModule_ProvideDefaultFilterWidgetRepositoryFactory();
  }
}
