/*
 * Dagger factory that supplies the Boolean from the view model's Hilt KeyModule, bound under the
 * view-model key-set qualifier so Hilt can register this view model.
 */
package com.cymerio.android.section.account.addpassword;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddPasswordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Delegates to the static provide and boxes its primitive result.
    return provide();
  }

  public static AddPasswordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared, stateless instance, created when InstanceHolder is first loaded.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddPasswordViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AddPasswordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddPasswordViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
