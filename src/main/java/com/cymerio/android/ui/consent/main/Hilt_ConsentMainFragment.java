/*
 * Adds Hilt injection to ConsentMainFragment. The first onAttach wraps the host context and then
 * injects the fragment's fields once through a lazily created FragmentComponentManager.
 * getContext() and the layout inflater expose wrapped contexts tied to that component, and the
 * default ViewModel factory is swapped for Hilt's.
 */
package com.cymerio.android.ui.consent.main;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.cymerio.android.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ConsentMainFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  /**
   * This value comes from the first attached context. When true, getContext() still returns the
   * cached wrapper after the fragment detaches.
   */
  private boolean fragmentGetContextFixDisabled;

  /**
   * This is volatile so that threads skipping the lock in componentManager() see a completely
   * built manager.
   */
  private volatile FragmentComponentManager fragmentComponentManager;

  private final Object lock = new Object();

  /**
   * This is set on the first inject() call, so later attaches do not repeat field injection.
   */
  private boolean injected = false;

  @Override
  public Context getContext() {
    // When the fragment is detached and the flag is unset, this returns null rather than the
    // wrapper of a previous host.
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      // This is created once, from the first attached context, and both onAttach overloads call it
      // before injecting.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment=*/ this);
      fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = contextWrapper;
    // The check passes on first attach, when no wrapper exists, or when the cached wrapper leads
    // back to this same activity. Reattaching to another activity throws IllegalStateException.
    boolean error = wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity;
    Preconditions.checkState(
        error,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The lock is taken only while the manager is still null, and the second null check inside it
    // ensures a single manager is created.
    if (fragmentComponentManager == null) {
      synchronized (lock) {
        if (fragmentComponentManager == null) {
          fragmentComponentManager = createComponentManager();
        }
      }
    }
    return fragmentComponentManager;
  }

  protected void inject() {
    if (!injected) {
      // The flag is set first, so a nested inject() call made while injecting returns without
      // acting.
      injected = true;
      ((ConsentMainFragment_GeneratedInjector) this.generatedComponent()).injectConsentMainFragment(UnsafeCasts.<ConsentMainFragment>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A clone of the inflater, with a Hilt-aware context, lets views inflated for this fragment
    // resolve against its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wrapping the superclass factory lets Hilt create the view models it knows about and delegate
    // any other class to the original factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
