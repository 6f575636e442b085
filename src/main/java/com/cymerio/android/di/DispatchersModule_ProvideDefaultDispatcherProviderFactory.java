/*
 * Supplies the DispatcherProvider from DispatchersModule.INSTANCE through a stateless factory. get
 * and the static provide method share one path, and create always returns the same factory
 * instance.
 */
package com.cymerio.android.di;

import com.cymerio.android.arch.DispatcherProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton scope is recorded, and no qualifier is listed; caching is not done in this class.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DispatchersModule_ProvideDefaultDispatcherProviderFactory implements Factory<DispatcherProvider> {
  @Override
  public DispatcherProvider get() {
    return provideDefaultDispatcherProvider();
  }

  public static DispatchersModule_ProvideDefaultDispatcherProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DispatcherProvider provideDefaultDispatcherProvider() {
    // checkNotNullFromProvides turns a null module result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(DispatchersModule.INSTANCE.provideDefaultDispatcherProvider());
  }

  private static final class InstanceHolder {
    static final DispatchersModule_ProvideDefaultDispatcherProviderFactory INSTANCE = new DispatchersModule_ProvideDefaultDispatcherProviderFactory();
  }
}
