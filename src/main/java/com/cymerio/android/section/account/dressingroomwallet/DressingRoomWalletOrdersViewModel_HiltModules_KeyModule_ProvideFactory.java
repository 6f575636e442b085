/*
 * Dagger Factory that hands out the boolean returned by
 * DressingRoomWalletOrdersViewModel_HiltModules.KeyModule.provide, bound under the
 * HiltViewModelMap.KeySet qualifier. With no fields to hold, one shared instance from create
 * serves all callers.
 */
package com.cymerio.android.section.account.dressingroomwallet;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class DressingRoomWalletOrdersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DressingRoomWalletOrdersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder delays building the singleton until the first create call; class
    // initialisation guarantees it is built once even across threads.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DressingRoomWalletOrdersViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final DressingRoomWalletOrdersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DressingRoomWalletOrdersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
