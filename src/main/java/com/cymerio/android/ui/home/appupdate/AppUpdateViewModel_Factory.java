/*
 * Supplies AppUpdateViewModel instances to Dagger. The view model has no dependencies, so every
 * get calls its no-argument constructor and returns a new view model.
 */
package com.cymerio.android.ui.home.appupdate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppUpdateViewModel_Factory implements Factory<AppUpdateViewModel> {
  @Override
  public AppUpdateViewModel get() {
    return newInstance();
  }

  public static AppUpdateViewModel_Factory create() {
    // The factory keeps no state, so one shared object serves all callers.
    return InstanceHolder.INSTANCE;
  }

  public static AppUpdateViewModel newInstance() {
    return new AppUpdateViewModel();
  }

  /**
   * Loaded on the first create call, which builds the shared factory lazily and once.
   */
  private abstract static class InstanceHolder {
    private static final AppUpdateViewModel_Factory INSTANCE = new AppUpdateViewModel_Factory();
  }
}
