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
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@OriginatingElement(
    topLevelClass = GeniusOnboardingViewModel.class
)
public final class GeniusOnboardingViewModel_HiltModules {
  /**
   * Registers the view model in the ViewModel map under its class name. This key form (a String
   * in a key set) is the one its KeyModule factory is generated in.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("com.cymerio.android.ui.genius.GeniusOnboardingViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(GeniusOnboardingViewModel vm);
  }

  /**
   * Adds the view model's class name to the set of view models that may be created.
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.cymerio.android.ui.genius.GeniusOnboardingViewModel";
    }
  }
}
