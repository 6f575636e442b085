/*
 * Dagger factory producing GeniusAppViewModel through its no-argument constructor, with one shared
 * factory returned by create().
 */
package com.cymerio.android.ui.genius;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GeniusAppViewModel_Factory implements Factory<GeniusAppViewModel> {
  @Override
  public GeniusAppViewModel get() {
    // Returns a fresh view model on every call, with no caching.
    return newInstance();
  }

  public static GeniusAppViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GeniusAppViewModel newInstance() {
    return new GeniusAppViewModel();
  }

  /**
   * Holder idiom: the single instance is built lazily and safely when create() first runs.
   */
  private static final class InstanceHolder {
    static final GeniusAppViewModel_Factory INSTANCE = new GeniusAppViewModel_Factory();
  }
}
