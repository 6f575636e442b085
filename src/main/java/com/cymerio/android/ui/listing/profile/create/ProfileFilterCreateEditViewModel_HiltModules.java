/*
 * Registers ProfileFilterCreateEditViewModel so Hilt's ViewModel factory can create it by class.
 */
package com.cymerio.android.ui.listing.profile.create;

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
    topLevelClass = ProfileFilterCreateEditViewModel.class
)
public final class ProfileFilterCreateEditViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    /**
     * Binds the view model into the ViewModel-component map under its class key; this is what the
     * Hilt factory looks up.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ProfileFilterCreateEditViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ProfileFilterCreateEditViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    /**
     * The key-set entry tells the activity-retained side that this class is Hilt-managed before a
     * ViewModel component is built.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ProfileFilterCreateEditViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
