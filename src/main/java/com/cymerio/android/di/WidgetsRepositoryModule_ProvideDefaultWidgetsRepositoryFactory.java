/*
 * Supplies the WidgetsRepository bound under the WidgetsRepositoryDefault qualifier. get forwards
 * to the static provide method, which asks the WidgetsRepositoryModule singleton and rejects a
 * null result.
 */
package com.cymerio.android.di;

import com.cymerio.android.repositories.widgets.WidgetsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.hilt.android.scopes.ActivityRetainedScoped")
@QualifierMetadata("com.cymerio.android.di.WidgetsRepositoryModule.WidgetsRepositoryDefault")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WidgetsRepositoryModule_ProvideDefaultWidgetsRepositoryFactory implements Factory<WidgetsRepository> {
  @Override
  public WidgetsRepository get() {
    // Calls the module on each invocation. This factory keeps no repository itself, so any reuse
    // within the activity-retained scope comes from the component.
    return provideDefaultWidgetsRepository();
  }

  public static WidgetsRepositoryModule_ProvideDefaultWidgetsRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WidgetsRepository provideDefaultWidgetsRepository() {
    return Preconditions.checkNotNullFromProvides(WidgetsRepositoryModule.INSTANCE.provideDefaultWidgetsRepository());
  }

  private static final class InstanceHolder {
    static final WidgetsRepositoryModule_ProvideDefaultWidgetsRepositoryFactory INSTANCE = new WidgetsRepositoryModule_ProvideDefaultWidgetsRepositoryFactory();
  }
}
