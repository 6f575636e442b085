/*
 * Connects AuthenticationBaseSocialNetworksFragment to Hilt. The first attach wraps the host
 * context and injects the fragment through a lazily built FragmentComponentManager, whose
 * component is cast to AuthenticationBaseSocialNetworksFragment_GeneratedInjector. The wrapper
 * backs getContext and layout inflation, and view models use Hilt's fragment factory. getContext
 * gives null until attach.
 */
package com.cymerio.android.ui.customer.authentication;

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

public abstract class Hilt_AuthenticationBaseSocialNetworksFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Stays null until the first attach and is never cleared afterwards.
   */
  private ContextWrapper contextWrapper;

  private boolean disableGetContextFix;

  /**
   * Volatile so the unlocked read in componentManager sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
    // Until ensureContextWrapper has run, disableGetContextFix is false, so a fragment that was
    // never attached always returns null here.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so Hilt can build injected view models, with the default kept for
    // the rest.
    return DefaultViewModelFactories.getFragmentFactory(
    this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The flag stops a second injection when both onAttach overloads run for one attach.
    if (!injected) {
      injected = true;
      ((AuthenticationBaseSocialNetworksFragment_GeneratedInjector) generatedComponent()).injectAuthenticationBaseSocialNetworksFragment(UnsafeCasts.unsafeCast(this));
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
    // Inflating through the wrapper lets views created by this fragment resolve the fragment's
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Throws if a wrapper from an earlier attach belongs to another activity, so one instance
    // cannot move between hosts.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
