/*
 * Lets Hilt build RetryPaymentViewModel. One module maps the class to an injected instance in
 * ViewModel scope, and the other lists its key in activity-retained scope, so the key is known
 * before any ViewModel component exists.
 */
package com.cymerio.android.ui.checkout.retrypayment;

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
    topLevelClass = RetryPaymentViewModel.class
)
public final class RetryPaymentViewModel_HiltModules {

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {

    /**
     * Both modules use the same class key, and a mismatch would leave the key set and the instance
     * map out of step.
     */
    @Binds
    @IntoMap
    @LazyClassKey(RetryPaymentViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RetryPaymentViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {

    @Provides
    @IntoMap
    @LazyClassKey(RetryPaymentViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
