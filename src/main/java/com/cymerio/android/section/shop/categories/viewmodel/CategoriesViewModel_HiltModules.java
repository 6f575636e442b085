/*
 * Registers CategoriesViewModel with Hilt's ViewModel creation through two modules that share one
 * class key. One module supplies the instance inside the ViewModel component; the other announces
 * the key earlier, in the activity-retained component.
 */
package com.cymerio.android.section.shop.categories.viewmodel;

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
    topLevelClass = CategoriesViewModel.class
)
public final class CategoriesViewModel_HiltModules {

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {

    /**
     * Binds the injected CategoriesViewModel into the ViewModel map, from which Hilt's factory
     * builds it on request.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CategoriesViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CategoriesViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {

    @Provides
    @IntoMap
    @LazyClassKey(CategoriesViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Having this key in the key set marks the class as one Hilt should create, so the value is
      // just a fixed true.
      return true;
    }
  }
}
