/*
 * Hooks AuthenticationContainerViewModel into Hilt's ViewModel creation by adding to two
 * collections keyed by its class: an instance map in the ViewModel component and a key set in the
 * activity-retained component.
 */
package com.cymerio.android.ui.customer.authentication;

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
    topLevelClass = AuthenticationContainerViewModel.class
)
public final class AuthenticationContainerViewModel_HiltModules {

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {

    /**
     * Dagger supplies the AuthenticationContainerViewModel it can already build and exposes it as
     * a ViewModel map value.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AuthenticationContainerViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AuthenticationContainerViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {

    @Provides
    @IntoMap
    @LazyClassKey(AuthenticationContainerViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The set only needs the key, so a constant true serves as the value.
      return true;
    }
  }
}
