package com.cymerio.android.ui.listing.filters.mainpanel;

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

/**
 * Registers the filters main panel view model with Hilt. KeyModule adds a true entry under its
 * class key to the activity-retained key set. BindsModule maps that key to the view model in the
 * view model component, so Hilt's factory can find and build it.
 */
@OriginatingElement(
    topLevelClass = PLFiltersMainViewModel.class
)
public final class PLFiltersMainViewModel_HiltModules {
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(PLFiltersMainViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the presence of the key matters; the value is a marker.
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @LazyClassKey(PLFiltersMainViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PLFiltersMainViewModel vm);
  }
}
