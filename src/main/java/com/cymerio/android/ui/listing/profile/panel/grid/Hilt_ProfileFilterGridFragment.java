/*
 * Connects a ProfileFilterFragment subclass to Hilt's fragment component. On attach it wraps the
 * host context, builds a FragmentComponentManager on first demand, and injects the fragment
 * through ProfileFilterGridFragment_GeneratedInjector. getContext and onGetLayoutInflater return
 * the wrapped context, so lookups and inflated views can reach the fragment component. The default
 * ViewModel factory is routed through Hilt. The injected flag and the null check on contextWrapper
 * stop repeated attaches from injecting or wrapping again.
 */
package com.cymerio.android.ui.listing.profile.panel.grid;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.cymerio.android.ui.listing.profile.panel.ProfileFilterFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ProfileFilterGridFragment<VB extends ViewBinding> extends ProfileFilterFragment<VB> implements GeneratedComponentManagerHolder {
  /**
   * Created on the first attach and kept for the fragment's lifetime; onAttach(Activity) compares
   * against it to detect a different host.
   */
  private ContextWrapper contextWrapper;

  private boolean contextFixDisabled;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Runs only while the wrapper is null, and contextFixDisabled is read from the same base context
   * at that moment. Later attaches reuse both values and never refresh them.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Subclasses may override this to supply their own component manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Once detached, super.getContext() is null, and null is returned unless the fix flag is
    // disabled. With the flag disabled, the wrapper from the earlier attach is returned instead.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so Hilt-registered ViewModels are built through the component,
    // with the original factory passed along as the fallback.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Set before the injector call, so the second onAttach overload, or any later call, does
      // nothing.
      injected = true;
      ((ProfileFilterGridFragment_GeneratedInjector) generatedComponent()).injectProfileFilterGridFragment(((ProfileFilterGridFragment) UnsafeCasts.<ProfileFilterGridFragment>unsafeCast(this)));
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone carries a component-aware context, so views inflated for this fragment can reach
    // its component through their context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile field lets later calls skip the lock, and the second
    // check inside the lock stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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
    ContextWrapper wrappedActivity = contextWrapper;
    // If a wrapper exists from an earlier attach, it must belong to this same activity. Otherwise
    // the check throws, because the cached wrapper and injected fields would still refer to the
    // old host.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
