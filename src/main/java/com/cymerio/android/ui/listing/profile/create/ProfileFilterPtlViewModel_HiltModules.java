/*
 * Registers ProfileFilterPtlViewModel in Hilt's ViewModel map and key set, both keyed by its
 * class.
 */
package com.cymerio.android.ui.listing.profile.create;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = ProfileFilterPtlViewModel.class
)
public final class ProfileFilterPtlViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    /**
     * Lets the ViewModel component return this view model from the class-keyed map.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ProfileFilterPtlViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ProfileFilterPtlViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    /**
     * Adds the class to the activity-retained key set, which marks it as a Hilt view model before
     * its component exists.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ProfileFilterPtlViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
