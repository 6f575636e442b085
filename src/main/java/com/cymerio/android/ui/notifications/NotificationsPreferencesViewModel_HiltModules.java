/*
 * Contributes NotificationsPreferencesViewModel to Hilt's ViewModel lookup in two parts.
 * KeyModule, in the activity-retained component, puts the class into the key set that marks this
 * ViewModel as Hilt-managed. BindsModule, in the ViewModel component, binds the constructed
 * instance into the ViewModel map under that same lazy class key.
 */
package com.cymerio.android.ui.notifications;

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
    topLevelClass = NotificationsPreferencesViewModel.class
)
public final class NotificationsPreferencesViewModel_HiltModules {
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(NotificationsPreferencesViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @LazyClassKey(NotificationsPreferencesViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(NotificationsPreferencesViewModel vm);
  }
}
