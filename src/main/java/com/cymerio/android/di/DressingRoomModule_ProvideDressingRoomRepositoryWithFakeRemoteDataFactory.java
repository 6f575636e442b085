/*
 * Supplies the DressingRoomRepository bound under the
 * DressingRoomRepositoryDefaultWithFakeRemoteData qualifier, apart from the default dressing-room
 * binding. get forwards through the static provide method to DressingRoomModule.INSTANCE. create
 * returns one shared factory that holds no state.
 */
package com.cymerio.android.di;

import com.cymerio.android.repositories.dressingroom.DressingRoomRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope is recorded as metadata only; this class stores none of the repositories it returns.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.cymerio.android.di.DressingRoomModule.DressingRoomRepositoryDefaultWithFakeRemoteData")
@DaggerGenerated
public final class DressingRoomModule_ProvideDressingRoomRepositoryWithFakeRemoteDataFactory implements Factory<DressingRoomRepository> {
  @Override
  public DressingRoomRepository get() {
    return provideDressingRoomRepositoryWithFakeRemoteData();
  }

  public static DressingRoomModule_ProvideDressingRoomRepositoryWithFakeRemoteDataFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static DressingRoomRepository provideDressingRoomRepositoryWithFakeRemoteData() {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // no null reaches the injected code.
    return Preconditions.checkNotNullFromProvides(DressingRoomModule.INSTANCE.provideDressingRoomRepositoryWithFakeRemoteData());
  }

  private static final class InstanceHolder {
    static final DressingRoomModule_ProvideDressingRoomRepositoryWithFakeRemoteDataFactory INSTANCE = new DressingRoomModule_ProvideDressingRoomRepositoryWithFakeRemoteDataFactory();
  }
}
