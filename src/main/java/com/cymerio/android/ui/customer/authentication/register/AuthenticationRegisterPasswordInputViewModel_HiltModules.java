/*
 * Lets Hilt create AuthenticationRegisterPasswordInputViewModel by registering it twice under one
 * class key: as a ViewModel binding in the ViewModel component and as a key-set entry in the
 * activity-retained component.
 */
package com.cymerio.android.ui.customer.authentication.register;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = AuthenticationRegisterPasswordInputViewModel.class
)
public final class AuthenticationRegisterPasswordInputViewModel_HiltModules {

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {

    /**
     * This is an abstract binding, so Dagger reuses the view model's existing binding instead of
     * running a method body.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AuthenticationRegisterPasswordInputViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AuthenticationRegisterPasswordInputViewModel vm);
  }

  /**
   * Adds to the key set from activity-retained scope, so the key is visible without first building
   * a ViewModel component.
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {

    @Provides
    @IntoMap
    @LazyClassKey(AuthenticationRegisterPasswordInputViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
