/*
 * Base class that wires Hilt injection into the social accounts fragment. The first onAttach
 * builds a context wrapper tied to this fragment and then injects members through the fragment
 * component, which componentManager creates lazily and caches. getContext and onGetLayoutInflater
 * hand out that wrapper, so lookups and inflated views reach the fragment's component. The default
 * view-model factory is replaced with one that can build Hilt view models.
 */
package com.cymerio.android.section.account.profile.socials;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.cymerio.android.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_SocialAccountsFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  private boolean contextFixDisabled;

  /**
   * Volatile so that a manager assigned by one thread is seen fully built by threads that read it
   * outside the lock.
   */
  private volatile FragmentComponentManager cachedComponentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Makes inject run only once, so a second onAttach does not inject members again.
   */
  private boolean injected = false;

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked: the unlocked read skips the lock once the field is set, and the second check
    // inside the lock stops two racing callers from each creating a manager.
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // A repeat attach is allowed only to the same activity the existing wrapper was built for; any
    // other activity fails this check.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initComponentContext();
    inject();
  }

  private void initComponentContext() {
    // Built only once; later attaches reuse the first wrapper and the fix flag read at that time.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment=*/ this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Once detached, super.getContext() is null, and unless the fix flag disables this, null is
    // returned rather than the stale wrapper.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    } else {
      initComponentContext();
      return componentContext;
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone gets a wrapper around the inflater, so views inflated here can reach the fragment
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /*fragment=*/ this));
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((SocialAccountsFragment_GeneratedInjector) generatedComponent()).injectSocialAccountsFragment(
          (SocialAccountsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
