/*
 * Registers SearchFiltersViewModel with Hilt's ViewModel lookup, using two modules keyed by the
 * same class.
 */
package com.cymerio.android.ui.listing.filters.searchfilters;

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
    topLevelClass = SearchFiltersViewModel.class
)
public final class SearchFiltersViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    /**
     * Puts the view model into the ViewModel-component map under its class key, so the Hilt
     * factory can find it by class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(SearchFiltersViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SearchFiltersViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    /**
     * The true entry in the activity-retained key set marks this class as Hilt-managed before any
     * ViewModel component exists.
     */
    @Provides
    @IntoMap
    @LazyClassKey(SearchFiltersViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
