/*
 * Registers GeniusAppViewModel with Hilt. A class key placed in the activity-retained key set
 * marks the type as injectable. A matching binding in the ViewModel component supplies the
 * constructed instance when the factory creates that class.
 */
package com.cymerio.android.ui.genius;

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

@OriginatingElement(topLevelClass = GeniusAppViewModel.class)
public final class GeniusAppViewModel_HiltModules {
  @Module
  @InstallIn({ActivityRetainedComponent.class})
  public static final class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(GeniusAppViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @Module
  @InstallIn({ViewModelComponent.class})
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @LazyClassKey(GeniusAppViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(GeniusAppViewModel vm);
  }
}
