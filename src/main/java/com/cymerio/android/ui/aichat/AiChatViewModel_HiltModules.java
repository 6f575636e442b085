/*
 * Registers AiChatViewModel with Hilt in two parts. KeyModule adds its class to the
 * activity-retained key set that marks it as a Hilt view model. BindsModule maps the same class
 * key to the instance, typed as ViewModel, inside the view model component.
 */
package com.cymerio.android.ui.aichat;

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
    topLevelClass = AiChatViewModel.class
)
public final class AiChatViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(AiChatViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key's presence matters; the value is a fixed true.
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @LazyClassKey(AiChatViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AiChatViewModel vm);
  }
}
