/*
 * Registers ShopInShopHomeViewModel with Hilt's view-model lookup through two modules.
 * BindsModule, in the view-model component, puts the instance into the map keyed by its class;
 * KeyModule, in the activity-retained component, adds the same class key to the key set so Hilt
 * recognises the class as one it should create.
 */
package com.cymerio.android.ui.shopinshop;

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
    topLevelClass = ShopInShopHomeViewModel.class
)
public final class ShopInShopHomeViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    /**
     * Binds the injected view model as a plain ViewModel under its class key in the
     * HiltViewModelMap-qualified map.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ShopInShopHomeViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ShopInShopHomeViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(ShopInShopHomeViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key matters in the key set; the value is always true.
      return true;
    }
  }
}
