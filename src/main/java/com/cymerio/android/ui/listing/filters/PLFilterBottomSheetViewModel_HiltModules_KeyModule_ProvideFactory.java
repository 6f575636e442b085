package com.cymerio.android.ui.listing.filters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for the KeyModule marker entry. It holds no state, so create hands out one shared
 * instance from a holder class. get boxes the same true value that provide forwards from the
 * module.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class PLFilterBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PLFilterBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PLFilterBottomSheetViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder idiom builds the instance lazily on the first create call, with thread safety from
   * class initialization.
   */
  private static final class InstanceHolder {
    private static final PLFilterBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PLFilterBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
