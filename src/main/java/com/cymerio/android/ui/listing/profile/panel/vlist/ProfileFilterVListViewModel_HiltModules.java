/*
 * Registers ProfileFilterVListViewModel for Hilt's view model lookup in two halves. BindsModule,
 * in the view model component, adds the view model to the map of Hilt view models keyed by its
 * class. KeyModule, in the activity-retained component, adds the same class key to the key set, so
 * the class is known there as one Hilt can create.
 */
package com.cymerio.android.ui.listing.profile.panel.vlist;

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
    topLevelClass = ProfileFilterVListViewModel.class
)
public final class ProfileFilterVListViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @LazyClassKey(ProfileFilterVListViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ProfileFilterVListViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(ProfileFilterVListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
