/*
 * Registers ProductChildrenSizeAddToFavViewModel with Hilt through two modules keyed by the same
 * class. KeyModule, in the activity-retained component, adds a marker to the key set of injectable
 * view models. BindsModule, in the view-model component, maps that class to the instance as a
 * ViewModel.
 */
package com.cymerio.android.ui.fav;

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
    topLevelClass = ProductChildrenSizeAddToFavViewModel.class
)
public final class ProductChildrenSizeAddToFavViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(ProductChildrenSizeAddToFavViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the presence of the key matters; the value is a constant marker.
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    /**
     * Exposes the injected instance under the ViewModel type, so the view-model component can
     * return it by class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ProductChildrenSizeAddToFavViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ProductChildrenSizeAddToFavViewModel vm);
  }
}
