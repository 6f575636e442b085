/*
 * Base class that sets up dependency injection for ThankYouFragmentV3. On attach it wraps the host
 * context and asks a lazily built FragmentComponentManager for its component. It casts that
 * component to ThankYouFragmentV3_GeneratedInjector and fills the fragment's injected members.
 * getContext and onGetLayoutInflater hand out context wrappers tied to this fragment, and
 * ViewModels without an explicit factory go through a Hilt fragment factory. The fragment must be
 * attached first, since the wrapper is built from super.getContext(), and inject runs at most once
 * per instance.
 */
package com.cymerio.android.ui.thankyou;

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

public abstract class Hilt_ThankYouFragmentV3 extends BaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Built on the first attach and kept afterwards; a later attach reuses it, which is why
   * onAttach(Activity) checks that it belongs to the same activity.
   */
  private ContextWrapper contextWrapper;

  /**
   * Read from the host context together with the wrapper. While false, getContext returns null
   * once super.getContext() is null after detach; while true, the earlier wrapper keeps being
   * returned.
   */
  private boolean fragmentGetContextFixDisabled;

  /**
   * Volatile so the unlocked first check in componentManager sees a fully built manager published
   * by another thread.
   */
  private volatile FragmentComponentManager cachedComponentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads call inject, so this flag keeps member injection to one pass per
   * instance.
   */
  private boolean injected = false;

  private void initContextWrapper() {
    if (contextWrapper == null) {
      // Only the first call builds the wrapper, because of the null check above.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Creates a new component manager for this fragment.
   */
  protected FragmentComponentManager createComponentManager() {
    // componentManager calls this at most once per instance, so an override needs no caching of
    // its own.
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
    // Mirrors the platform rule that a detached fragment has no context. For example, after
    // onDetach with the flag false, callers get null rather than the stale wrapper.
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps super's factory, so ViewModels bound for injection come from the Hilt component and
    // all others fall back to the default factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Injects the members of {@code ThankYouFragmentV3}, only once.
   */
  protected void inject() {
    if (!injected) {
      // Set before the injection call, so a nested call to inject during injection does nothing.
      injected = true;
      ((ThankYouFragmentV3_GeneratedInjector) generatedComponent()).injectThankYouFragmentV3((ThankYouFragmentV3) UnsafeCasts.<ThankYouFragmentV3>unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    // super.onAttach runs first so super.getContext() is non-null when the wrapper is built.
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Clones rather than changes the platform inflater, so the host's shared inflater keeps its
    // own context.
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
      // Double-checked locking: the lock is taken only while no manager exists, and the second
      // check stops two threads from each creating one.
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  /**
   * AndroidX's onAttach(Context) calls this overload when the host is an activity, so both run on
   * one attach. The wrapper null check and the injected flag turn the second pass into a no-op.
   */
  @MainThread
  @CallSuper
  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // An existing context wrapper must belong to the same activity.
    ContextWrapper contextWrapper = this.contextWrapper;
    // On a second attach to a different activity, such as a retained fragment after recreation,
    // the old wrapper's activity differs and the check fails with this message.
    Preconditions.checkState(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initContextWrapper();
    inject();
  }
}
