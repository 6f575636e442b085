/*
 * Supplies the dependency-injection plumbing for SocialAssociateFragment. It builds one component
 * manager per fragment on first use, and wraps the fragment's context and layout inflater so views
 * and lookups can reach that component. It injects the fragment once, during attach. Attach has to
 * come first: inject reaches the component through generatedComponent, and the context wrapper is
 * created from the host context. getContext hands out the wrapper only while a host context
 * exists, unless the context fix flag is disabled.
 */
package com.cymerio.android.section.account.social;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.cymerio.android.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SocialAssociateFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Wraps the host context so it also carries this fragment's component. It is built once and kept
   * across later attaches.
   */
  private ContextWrapper contextWrapper;

  /**
   * Read from the host context when the wrapper is built. When true, getContext keeps returning
   * the wrapper even after the host context has gone.
   */
  private boolean contextFixDisabled;

  private volatile FragmentComponentManager componentManager;

  private final Object lock = new Object();

  private boolean injected = false;

  /**
   * Does its work only on the first call, so a re-attach keeps the first wrapper and the first
   * flag value.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking. The volatile field lets the unlocked read skip the lock once the
    // manager is set, and the second check inside the lock stops two threads from each creating a
    // manager.
    if (componentManager == null) {
      synchronized (lock) {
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
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A re-attach to a different activity would leave the wrapper pointing at the old one. So this
    // throws unless no wrapper exists yet or the wrapper's activity is the one being attached.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @CallSuper
  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  protected void inject() {
    // The flag limits injection to one run, even when both onAttach overloads execute or the
    // fragment is attached again.
    if (!injected) {
      injected = true;
      ((SocialAssociateFragment_GeneratedInjector) generatedComponent()).injectSocialAssociateFragment(UnsafeCasts.<SocialAssociateFragment>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null while detached, like the base method, unless the flag disables the check; in
    // that case the existing wrapper is returned.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater around a wrapped context, so views inflated for this fragment can reach
    // its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the base factory so view models can come from the injection graph, with the base
    // factory passed in as the fallback.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
