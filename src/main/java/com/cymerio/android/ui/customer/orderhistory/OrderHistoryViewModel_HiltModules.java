/*
 * Lets Hilt build OrderHistoryViewModel. KeyModule adds the class to a key set that lives as long
 * as the activity-retained scope. BindsModule, installed per ViewModel component, maps the same
 * class key to the injected instance that the factory returns.
 */
package com.cymerio.android.ui.customer.orderhistory;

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

@OriginatingElement(topLevelClass = OrderHistoryViewModel.class)
public final class OrderHistoryViewModel_HiltModules {
  @Module
  @InstallIn({ActivityRetainedComponent.class})
  public static final class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(OrderHistoryViewModel.class)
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
    @LazyClassKey(OrderHistoryViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(OrderHistoryViewModel vm);
  }
}
