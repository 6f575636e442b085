/*
 * Wires OrderHistoryDetailsViewModel into Hilt's ViewModel creation. A class key contributed to
 * the activity-retained key set marks the type as injectable. The ViewModel component maps that
 * key to the constructed instance. The two entries are looked up together, so renaming the
 * ViewModel means changing both keys.
 */
package com.cymerio.android.ui.customer.orderhistory.details;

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

@OriginatingElement(topLevelClass = OrderHistoryDetailsViewModel.class)
public final class OrderHistoryDetailsViewModel_HiltModules {
  @Module
  @InstallIn({ActivityRetainedComponent.class})
  public static final class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(OrderHistoryDetailsViewModel.class)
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
    @LazyClassKey(OrderHistoryDetailsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(OrderHistoryDetailsViewModel vm);
  }
}
