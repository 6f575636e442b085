/*
 * Makes AuthenticationSocialNetworksViewModel available to Hilt. BindsModule supplies the instance
 * for the map that Hilt's factory reads, and KeyModule declares the class key in the key set held
 * by the activity-retained component.
 */
package com.cymerio.android.ui.customer.authentication.social;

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
    topLevelClass = AuthenticationSocialNetworksViewModel.class
)
public final class AuthenticationSocialNetworksViewModel_HiltModules {

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {

    @Binds
    @IntoMap
    @LazyClassKey(AuthenticationSocialNetworksViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AuthenticationSocialNetworksViewModel vm);
  }

  /**
   * This module is final and has a static provider, so it needs no instance.
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {

    @Provides
    @IntoMap
    @LazyClassKey(AuthenticationSocialNetworksViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the presence of the key counts, so the value is a constant.
      return true;
    }
  }
}
