/*
 * Registers ProfileFilterListViewModel with Hilt's ViewModel lookup through two cooperating
 * modules.
 */
package com.cymerio.android.ui.listing.profile.list;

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
    topLevelClass = ProfileFilterListViewModel.class
)
public final class ProfileFilterListViewModel_HiltModules {
  /**
   * Installed in the ViewModel component. It puts the ViewModel into the multibound map under its
   * class key, so Hilt's factory can build it with injected dependencies.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @LazyClassKey(ProfileFilterListViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ProfileFilterListViewModel vm);
  }

  /**
   * Installed in the activity-retained component. It adds the same class key to the key set, and
   * the constant true only marks the key as present.
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(ProfileFilterListViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
