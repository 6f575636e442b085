/*
 * Registers PLFilterSliderViewModel with Hilt's view model lookup in two parts. One maps its class
 * to the instance inside the view model component. The other puts a class-keyed marker into the
 * activity-retained component.
 */
package com.cymerio.android.ui.listing.filters.panel.slider;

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
    topLevelClass = PLFilterSliderViewModel.class
)
public final class PLFilterSliderViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @LazyClassKey(PLFilterSliderViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PLFilterSliderViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(PLFilterSliderViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value true just marks the class as present in the key set; the key is what carries the
      // meaning.
      return true;
    }
  }
}
