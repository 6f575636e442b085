/*
 * Two Dagger modules that register VendorViewModel for Hilt's view model lookup. BindsModule binds
 * it into the ViewModel map of the view model component, keyed by its class. KeyModule adds the
 * same class key to the key set in the activity-retained component.
 */
package com.cymerio.android.ui.vendor;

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
    topLevelClass = VendorViewModel.class
)
public final class VendorViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    /**
     * The parameter is bound as a plain ViewModel under the VendorViewModel class key, so the map
     * can return it by class.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(VendorViewModel.class)
    public abstract ViewModel binds(VendorViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(VendorViewModel.class)
    public static boolean provide() {
      // The value is a fixed marker; the class key is the part that registers VendorViewModel.
      return true;
    }
  }
}
