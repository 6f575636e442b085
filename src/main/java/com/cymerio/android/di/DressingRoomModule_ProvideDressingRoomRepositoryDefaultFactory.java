/*
 * Supplies the DressingRoomRepository bound under the DressingRoomRepositoryDefault qualifier by
 * delegating to DressingRoomModule.INSTANCE. get calls the static provide method, which
 * null-checks the module's result. create hands back one factory kept in a lazily initialized
 * holder.
 */
package com.cymerio.android.di;

import com.cymerio.android.repositories.dressingroom.DressingRoomRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is only metadata; every get call goes back to the module method.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.cymerio.android.di.DressingRoomModule.DressingRoomRepositoryDefault")
@DaggerGenerated
public final class DressingRoomModule_ProvideDressingRoomRepositoryDefaultFactory implements Factory<DressingRoomRepository> {
  @Override
  public DressingRoomRepository get() {
    return provideDressingRoomRepositoryDefault();
  }

  public static DressingRoomModule_ProvideDressingRoomRepositoryDefaultFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DressingRoomRepository provideDressingRoomRepositoryDefault() {
    // A null from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(DressingRoomModule.INSTANCE.provideDressingRoomRepositoryDefault());
  }

  private static final class InstanceHolder {
    static final DressingRoomModule_ProvideDressingRoomRepositoryDefaultFactory INSTANCE = new DressingRoomModule_ProvideDressingRoomRepositoryDefaultFactory();
  }
}
