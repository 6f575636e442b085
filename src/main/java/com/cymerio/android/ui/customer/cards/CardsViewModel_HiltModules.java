/*
 * Registers CardsViewModel with Hilt in two parts. A key-set entry in the activity-retained
 * component lets the ViewModel factory recognise the class. A map binding in the ViewModel
 * component supplies the injected instance once that class is requested.
 */
package com.cymerio.android.ui.customer.cards;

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

@OriginatingElement(topLevelClass = CardsViewModel.class)
public final class CardsViewModel_HiltModules {
  @Module
  @InstallIn({ActivityRetainedComponent.class})
  public static final class KeyModule {
    // The true value carries no meaning; only whether the class key is present in the set is read.
    @Provides
    @IntoMap
    @LazyClassKey(CardsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Any constant would do, since lookups check the key, not this value.
      return true;
    }
  }

  @Module
  @InstallIn({ViewModelComponent.class})
  public abstract static class BindsModule {
    // A binding, not a provider, so the constructed ViewModel is returned as is under the
    // ViewModel type.
    @Binds
    @IntoMap
    @LazyClassKey(CardsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CardsViewModel vm);
  }
}
