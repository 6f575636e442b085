/*
 * Registers ProductChildrenSizeViewModel with Hilt's ViewModel maps in two halves. KeyModule, in
 * the activity-retained component, adds the class key to the key set that marks it as a Hilt
 * ViewModel. BindsModule, in the ViewModel component, maps the same lazy class key to the
 * constructed instance.
 */
package com.cymerio.android.ui.listing.wishlist;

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
    topLevelClass = ProductChildrenSizeViewModel.class
)
public final class ProductChildrenSizeViewModel_HiltModules {
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(ProductChildrenSizeViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The key is what this entry contributes; the value is the constant true.
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @LazyClassKey(ProductChildrenSizeViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ProductChildrenSizeViewModel vm);
  }
}
