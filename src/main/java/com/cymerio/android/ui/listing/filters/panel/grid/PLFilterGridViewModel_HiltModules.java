/*
 * Registers PLFilterGridViewModel with Hilt's view model map in two parts. KeyModule, installed in
 * the activity-retained component, adds the class key to the key set that marks the view model as
 * injectable. BindsModule, installed in the view model component, maps the same lazy class key to
 * the instance, so it is built with its injected dependencies.
 */
package com.cymerio.android.ui.listing.filters.panel.grid;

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
    topLevelClass = PLFilterGridViewModel.class
)
public final class PLFilterGridViewModel_HiltModules {
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(PLFilterGridViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The entry's meaning lies in its class key; the constant true only fills the map value.
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @LazyClassKey(PLFilterGridViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PLFilterGridViewModel vm);
  }
}
