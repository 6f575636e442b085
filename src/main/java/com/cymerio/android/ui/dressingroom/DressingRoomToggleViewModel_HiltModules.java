/*
 * Enables Hilt construction of DressingRoomToggleViewModel. The activity-retained component
 * carries a marker keyed by the class, so the factory treats it as injectable. The ViewModel
 * component maps that key to the injected instance, which is exposed as a plain ViewModel.
 */
package com.cymerio.android.ui.dressingroom;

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

@OriginatingElement(topLevelClass = DressingRoomToggleViewModel.class)
public final class DressingRoomToggleViewModel_HiltModules {
  @Module
  @InstallIn({ActivityRetainedComponent.class})
  public static final class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(DressingRoomToggleViewModel.class)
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
    @LazyClassKey(DressingRoomToggleViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DressingRoomToggleViewModel vm);
  }
}
