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

@OriginatingElement(
    topLevelClass = GeniusOnboardingViewModel.class
)
public final class GeniusOnboardingViewModel_HiltModules {
  /**
   * Registers the view model in the ViewModel map, keyed lazily by its class, as KeyModule keys it.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @LazyClassKey(GeniusOnboardingViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(GeniusOnboardingViewModel vm);
  }

  /**
   * Marks the view model as one that may be created: the key's presence counts, the value is a
   * constant true.
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(GeniusOnboardingViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
