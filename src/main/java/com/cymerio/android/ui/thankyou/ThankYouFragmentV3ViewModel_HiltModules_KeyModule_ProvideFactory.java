/*
 * Factory for the boolean key-set entry that marks ThankYouFragmentV3ViewModel for Hilt's view
 * model lookup. Both get and provide delegate to KeyModule.provide, and create hands out one
 * shared instance.
 */
package com.cymerio.android.ui.thankyou;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ThankYouFragmentV3ViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result of provide.
    return provide();
  }

  public static ThankYouFragmentV3ViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state, so one instance from the holder class serves every create call.
    // The holder is loaded only on first use.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ThankYouFragmentV3ViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ThankYouFragmentV3ViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ThankYouFragmentV3ViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
