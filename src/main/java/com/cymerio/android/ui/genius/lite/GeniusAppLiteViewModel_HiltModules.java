/*
 * Registers GeniusAppLiteViewModel with Hilt's view model lookup through two Dagger modules that
 * must use the same class key.
 */
package com.cymerio.android.ui.genius.lite;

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
    topLevelClass = GeniusAppLiteViewModel.class
)
public final class GeniusAppLiteViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    /**
     * Puts the view model into the ViewModelComponent's map under its class key, so Hilt's view
     * model factory can build it as a plain ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(GeniusAppLiteViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(GeniusAppLiteViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    /**
     * Adds the same class key to the key set in the activity-retained component. The true value is
     * only a marker; the key's presence is what lets Hilt accept this view model.
     */
    @Provides
    @IntoMap
    @LazyClassKey(GeniusAppLiteViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
