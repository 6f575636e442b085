/*
 * Registers AuthenticationResetPasswordViewModel in Hilt's ViewModel map, held by the ViewModel
 * component, and in its key set, held by the activity-retained component, both keyed by its class.
 */
package com.cymerio.android.ui.customer.authentication.resetpassword;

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
    topLevelClass = AuthenticationResetPasswordViewModel.class
)
public final class AuthenticationResetPasswordViewModel_HiltModules {

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {

    /**
     * The HiltViewModelMap qualifier keeps this map apart from any other map of ViewModel values
     * keyed by class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AuthenticationResetPasswordViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AuthenticationResetPasswordViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {

    /**
     * The key uses the class name rather than a Class object, matching the key on the binding
     * above.
     */
    @Provides
    @IntoMap
    @LazyClassKey(AuthenticationResetPasswordViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
