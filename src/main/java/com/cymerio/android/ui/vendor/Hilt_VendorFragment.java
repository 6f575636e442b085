/*
 * Base class that sets up dependency injection for VendorFragment. On attach it wraps the host
 * context and injects the fragment's members once. It does so by casting the component of a lazily
 * built FragmentComponentManager to VendorFragment_GeneratedInjector. getContext and
 * onGetLayoutInflater hand out wrappers linked to this fragment, and default ViewModel creation
 * goes through a Hilt fragment factory wrapping super's. Attachment must come first, because the
 * wrapper is built from super.getContext().
 */
package com.cymerio.android.ui.vendor;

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

public abstract class Hilt_VendorFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Created on first attach and kept; a reattach to another activity is rejected in
   * onAttach(Activity).
   */
  private ContextWrapper contextWrapper;

  /**
   * Captured with the wrapper. While false, getContext returns null after detach; while true, it
   * keeps returning the existing wrapper.
   */
  private boolean fragmentGetContextFixDisabled;

  /**
   * Volatile so the lock-free check in componentManager sees a fully constructed manager.
   */
  private volatile FragmentComponentManager cachedComponentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Both attach callbacks call inject, and this flag limits injection to one pass.
   */
  private boolean injected = false;

  private void initContextWrapper() {
    if (contextWrapper == null) {
      // Only the first call builds the wrapper; later calls return early through the null check.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Creates a new component manager for this fragment.
   */
  protected FragmentComponentManager createComponentManager() {
    // Called at most once per instance, from componentManager.
    return new FragmentComponentManager(this);
  }

  /**
   * The entry point for accessing generated components.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // A detached fragment has no context. With the flag false and super.getContext() null after
    // onDetach, callers get null rather than the stale wrapper.
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // super's factory is the fallback for ViewModels that the Hilt component does not bind.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Injects the members of {@code VendorFragment}, only once.
   */
  protected void inject() {
    if (!injected) {
      // Marked before injecting, so a nested inject call during injection is ignored.
      injected = true;
      ((VendorFragment_GeneratedInjector) generatedComponent()).injectVendorFragment((VendorFragment) UnsafeCasts.<VendorFragment>unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    // super.onAttach first, so the host context exists when initContextWrapper reads it.
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // The inflater is cloned with the wrapper as its context; the host's shared inflater is left
    // unchanged.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflate with cloning to create a new instance of the inflater with the Hilt Context
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Retrieve the lazily-initialized component manager.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    if (cachedComponentManager == null) {
      // Double-checked locking: the lock is taken only on a miss, and the recheck stops duplicate
      // creation.
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  /**
   * AndroidX's onAttach(Context) also calls this overload when the host is an activity. The
   * activity check runs here, and the repeated init and inject calls do nothing.
   */
  @MainThread
  @CallSuper
  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // An existing context wrapper must belong to the same activity.
    ContextWrapper contextWrapper = this.contextWrapper;
    // Fails with this message when a wrapper from an earlier attach points to a different
    // activity, as with a retained fragment after recreation.
    Preconditions.checkState(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initContextWrapper();
    inject();
  }
}
