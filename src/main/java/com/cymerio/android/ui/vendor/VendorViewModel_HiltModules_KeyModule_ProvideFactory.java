/*
 * Factory for VendorViewModel's boolean key-set entry. get and provide both delegate to
 * KeyModule.provide, and create returns one shared instance.
 */
package com.cymerio.android.ui.vendor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class VendorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result of provide.
    return provide();
  }

  public static VendorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state, so one lazily loaded holder instance serves every create call.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VendorViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final VendorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VendorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
