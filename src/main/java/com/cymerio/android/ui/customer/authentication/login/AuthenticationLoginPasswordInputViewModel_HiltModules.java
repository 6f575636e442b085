/*
 * Wires AuthenticationLoginPasswordInputViewModel into Hilt. The instance binding lives in
 * ViewModel scope, while the key entry lives in activity-retained scope, outside any single
 * ViewModel.
 */
package com.cymerio.android.ui.customer.authentication.login;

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
    topLevelClass = AuthenticationLoginPasswordInputViewModel.class
)
public final class AuthenticationLoginPasswordInputViewModel_HiltModules {

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {

    /**
     * The map value is typed as ViewModel so this view model can sit beside other registered view
     * models under its own class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AuthenticationLoginPasswordInputViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AuthenticationLoginPasswordInputViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {

    @Provides
    @IntoMap
    @LazyClassKey(AuthenticationLoginPasswordInputViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // A fixed true, since the entry's key is what carries meaning.
      return true;
    }
  }
}
