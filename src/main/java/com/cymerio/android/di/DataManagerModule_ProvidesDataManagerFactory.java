/*
 * Supplies the DataManager from DataManagerModule.INSTANCE. get delegates to the static provide
 * method, and create returns the single factory held in InstanceHolder.
 */
package com.cymerio.android.di;

import com.cymerio.android.content.DataManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Neither a scope nor a qualifier is listed, and this class keeps no copy of the result.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DataManagerModule_ProvidesDataManagerFactory implements Factory<DataManager> {
  @Override
  public DataManager get() {
    return providesDataManager();
  }

  public static DataManagerModule_ProvidesDataManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DataManager providesDataManager() {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(DataManagerModule.INSTANCE.providesDataManager());
  }

  private static final class InstanceHolder {
    static final DataManagerModule_ProvidesDataManagerFactory INSTANCE = new DataManagerModule_ProvidesDataManagerFactory();
  }
}
