/*
 * Connects the filter-list fragment to Hilt's per-fragment dependency component. On attach it
 * wraps the host context in a component-aware ContextWrapper, then injects the concrete
 * PLFilterVListFragment once through the component's injector interface. getContext and
 * onGetLayoutInflater hand out wrapped contexts so inflated views can reach the component. The
 * default ViewModel factory is swapped for one that also builds Hilt view models. A lazily created
 * component manager backs all of these paths.
 */
package com.cymerio.android.ui.listing.filters.panel.vlist;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.cymerio.android.ui.listing.filters.panel.PLFilterFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PLFilterVListFragment<VB extends ViewBinding> extends PLFilterFragment<VB> implements GeneratedComponentManagerHolder {
   /**
    * Built on the first ensureContextWrapper call and never cleared here, so later calls reuse the
    * same wrapper.
    */
   private ContextWrapper componentContext;
   /**
    * Read once, alongside creation of the wrapper.
    */
   private boolean contextFixDisabled;
   /**
    * Volatile so the unlocked null check in componentManager sees a fully built manager.
    */
   private volatile FragmentComponentManager componentManager;
   private final Object componentLock = new Object();
   /**
    * Stops a second injection when both onAttach overloads run for one attach.
    */
   private boolean injected = false;

   private void ensureContextWrapper() {
      if (componentContext == null) {
         componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   @Override
   public final Object generatedComponent() {
      return componentManager().generatedComponent();
   }

   @Override
   public Context getContext() {
      // With no host context, null is returned unless the context fix is disabled; in that case
      // the earlier wrapper keeps being returned.
      if (super.getContext() == null && !contextFixDisabled) {
         return null;
      }
      ensureContextWrapper();
      return componentContext;
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   protected void inject() {
      if (!injected) {
         injected = true;
         ((PLFilterVListFragment_GeneratedInjector) generatedComponent())
                 .injectPLFilterVListFragment(UnsafeCasts.unsafeCast(this));
      }
   }

   @Override
   @CallSuper
   public void onAttach(Context context) {
      // Super runs first so super.getContext() is already set when the wrapper is built from it.
      super.onAttach(context);
      ensureContextWrapper();
      inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // The cloned inflater carries a component-aware context, so views inflated through it can
      // look up fragment-scoped bindings.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final FragmentComponentManager componentManager() {
      // Double-checked locking: the lock is taken only while the manager is still null, and the
      // second check stops two threads each creating one.
      if (componentManager == null) {
         synchronized (componentLock) {
            if (componentManager == null) {
               componentManager = createComponentManager();
            }
         }
      }
      return componentManager;
   }

   @CallSuper
   @MainThread
   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = componentContext;
      // Re-attaching is allowed only to the same activity that the existing wrapper was built
      // around.
      Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
              "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      ensureContextWrapper();
      inject();
   }
}
