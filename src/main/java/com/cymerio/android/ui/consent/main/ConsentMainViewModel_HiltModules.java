/*
 * Registers ConsentMainViewModel with Hilt through two Dagger modules. KeyModule puts the class
 * into the view-model key set in the activity-retained component, and BindsModule maps the same
 * class key to the constructed instance in the view-model component. Hilt's factory checks the
 * first map to decide whether it handles a requested class, then builds the view model from the
 * second.
 */
package com.cymerio.android.ui.consent.main;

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
    topLevelClass = ConsentMainViewModel.class
)
public final class ConsentMainViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(ConsentMainViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the map entry's key matters for the lookup, and the value is always true.
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    /**
     * LazyClassKey keys the entry by the class name, so ConsentMainViewModel is not loaded until
     * that entry is requested.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ConsentMainViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ConsentMainViewModel viewModel);
  }
}
