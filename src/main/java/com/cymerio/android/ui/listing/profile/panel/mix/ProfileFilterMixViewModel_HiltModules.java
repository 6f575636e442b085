/*
 * Two Dagger modules register ProfileFilterMixViewModel with Hilt's ViewModel lookup. KeyModule,
 * in the activity-retained component, adds the class to the key set. BindsModule, in the ViewModel
 * component, maps the same class key to the ViewModel so Hilt's factory can create it. Both must
 * use the same class key, or the lookup will not match.
 */
package com.cymerio.android.ui.listing.profile.panel.mix;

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
    topLevelClass = ProfileFilterMixViewModel.class
)
public final class ProfileFilterMixViewModel_HiltModules {
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(ProfileFilterMixViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value itself carries no meaning; only the key's presence in the set matters.
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @LazyClassKey(ProfileFilterMixViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ProfileFilterMixViewModel vm);
  }
}
