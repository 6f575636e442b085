/*
 * Registers AuthenticationEmailInputViewModel for Hilt injection. Its BindsModule places the view
 * model in the ViewModel map of the ViewModel component. Its KeyModule places the same class key
 * in the activity-retained key set, which Hilt's factory checks when deciding how to create a
 * ViewModel.
 */
package com.cymerio.android.ui.customer.authentication.email;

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
    topLevelClass = AuthenticationEmailInputViewModel.class
)
public final class AuthenticationEmailInputViewModel_HiltModules {

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {

    @Binds
    @IntoMap
    @LazyClassKey(AuthenticationEmailInputViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AuthenticationEmailInputViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {

    /**
     * Static, so Dagger calls it without an instance of KeyModule.
     */
    @Provides
    @IntoMap
    @LazyClassKey(AuthenticationEmailInputViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
