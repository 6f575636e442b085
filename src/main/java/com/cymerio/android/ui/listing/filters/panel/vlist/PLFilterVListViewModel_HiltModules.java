/*
 * Registers PLFilterVListViewModel with Hilt's view model lookup in two halves. BindsModule, in
 * the view model component, puts the instance into the HiltViewModelMap keyed by its class.
 * KeyModule, in the activity-retained component, adds an entry under the same class key to the key
 * set, marking the class as a Hilt view model.
 */
package com.cymerio.android.ui.listing.filters.panel.vlist;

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

@OriginatingElement(topLevelClass = PLFilterVListViewModel.class)
public final class PLFilterVListViewModel_HiltModules {
   @Module
   @InstallIn(ViewModelComponent.class)
   public abstract static class BindsModule {
      @Binds
      @IntoMap
      @LazyClassKey(PLFilterVListViewModel.class)
      @HiltViewModelMap
      public abstract ViewModel binds(PLFilterVListViewModel vm);
   }

   @Module
   @InstallIn(ActivityRetainedComponent.class)
   public static final class KeyModule {
      @Provides
      @IntoMap
      @LazyClassKey(PLFilterVListViewModel.class)
      @HiltViewModelMap.KeySet
      public static boolean provide() {
         // Only the key matters; the true value is a presence marker.
         return true;
      }
   }
}
