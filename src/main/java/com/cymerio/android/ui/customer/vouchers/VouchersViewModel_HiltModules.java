/*
 * Connects VouchersViewModel to Hilt. The class key goes into a set held by the activity-retained
 * component, marking it as injectable. A binding in the ViewModel component maps the same key to
 * the instance that is built.
 */
package com.cymerio.android.ui.customer.vouchers;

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

@OriginatingElement(topLevelClass = VouchersViewModel.class)
public final class VouchersViewModel_HiltModules {
  @Module
  @InstallIn({ActivityRetainedComponent.class})
  public static final class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(VouchersViewModel.class)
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
    @LazyClassKey(VouchersViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(VouchersViewModel vm);
  }
}
