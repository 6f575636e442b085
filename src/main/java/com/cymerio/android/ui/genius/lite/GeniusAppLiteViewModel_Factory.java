/*
 * Supplies GeniusAppLiteViewModel instances to Dagger. The view model needs no dependencies, so
 * get and newInstance both call its no-argument constructor and each call yields a new view model.
 */
package com.cymerio.android.ui.genius.lite;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GeniusAppLiteViewModel_Factory implements Factory<GeniusAppLiteViewModel> {
  @Override
  public GeniusAppLiteViewModel get() {
    return newInstance();
  }

  public static GeniusAppLiteViewModel_Factory create() {
    // Every caller receives the same stateless factory object.
    return InstanceHolder.INSTANCE;
  }

  public static GeniusAppLiteViewModel newInstance() {
    return new GeniusAppLiteViewModel();
  }

  /**
   * This holder class is loaded only on the first create call, so the shared factory is built
   * lazily and only once.
   */
  private abstract static class InstanceHolder {
    private static final GeniusAppLiteViewModel_Factory INSTANCE = new GeniusAppLiteViewModel_Factory();
  }
}
