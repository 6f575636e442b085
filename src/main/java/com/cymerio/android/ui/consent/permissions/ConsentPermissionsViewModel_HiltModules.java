/*
 * Two Hilt modules that register ConsentPermissionsViewModel with Hilt's ViewModel factory.
 * BindsModule, in the ViewModel component, adds the view model to a map keyed by its class so it
 * can be built on request. KeyModule, in the activity-retained component, adds the same class key
 * to a key set, telling the factory which classes it may create.
 */
package com.cymerio.android.ui.consent.permissions;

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
    topLevelClass = ConsentPermissionsViewModel.class
)
public final class ConsentPermissionsViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    @Binds
    @LazyClassKey(ConsentPermissionsViewModel.class)
    @IntoMap
    @HiltViewModelMap
    public abstract ViewModel binds(ConsentPermissionsViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(ConsentPermissionsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key's presence in the set matters; the value is a constant.
      return true;
    }
  }
}
