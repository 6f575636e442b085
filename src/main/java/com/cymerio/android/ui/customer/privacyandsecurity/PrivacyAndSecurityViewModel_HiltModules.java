/*
 * Registers PrivacyAndSecurityViewModel for Hilt injection through two map contributions keyed by
 * its class. The activity-retained component gets a marker entry in the key set. The ViewModel
 * component gets a binding from that key to the injected instance, which the ViewModel factory
 * reads when this class is requested.
 */
package com.cymerio.android.ui.customer.privacyandsecurity;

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

@OriginatingElement(topLevelClass = PrivacyAndSecurityViewModel.class)
public final class PrivacyAndSecurityViewModel_HiltModules {
  @Module
  @InstallIn({ActivityRetainedComponent.class})
  public static final class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(PrivacyAndSecurityViewModel.class)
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
    @LazyClassKey(PrivacyAndSecurityViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PrivacyAndSecurityViewModel vm);
  }
}
