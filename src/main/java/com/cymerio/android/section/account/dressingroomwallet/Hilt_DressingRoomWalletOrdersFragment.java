/*
 * Hilt base class for DressingRoomWalletOrdersFragment: it supplies a Hilt context wrapper, lazily
 * creates the fragment's component, and injects the fragment once when it attaches. Each onAttach
 * overload lets BaseFragment attach, then builds the wrapper from the new host context, then
 * injects through the component, in that order. The overridden getContext, onGetLayoutInflater and
 * getDefaultViewModelProviderFactory replace the plain objects with ones tied to this fragment's
 * component.
 */
package com.cymerio.android.section.account.dressingroomwallet;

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

public abstract class Hilt_DressingRoomWalletOrdersFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Stays null until the first attach, then is reused for the fragment's lifetime.
   */
  private ContextWrapper contextWrapper;

  /**
   * Taken from the host context at the same time as the wrapper and checked by getContext.
   */
  private boolean contextFixDisabled;

  /**
   * Written once under componentLock; volatile makes the finished object visible to readers that
   * skip the lock.
   */
  private volatile FragmentComponentManager generatedComponentManager;

  private final Object componentLock = new Object();

  /**
   * Set before injecting, so repeated onAttach calls inject the fields only the first time.
   */
  private boolean injected = false;

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* builder= */ this);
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
    // A detached fragment reports null here, matching the plain Fragment, unless the context fix
    // flag is disabled, in which case the cached wrapper is returned.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((DressingRoomWalletOrdersFragment_GeneratedInjector) generatedComponent())
          .injectDressingRoomWalletOrdersFragment(UnsafeCasts.<DressingRoomWalletOrdersFragment>unsafeCast(this));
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
    // Each inflater handed out is cloned over a wrapper that carries this fragment, so inflated
    // views can find its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /* builder= */ this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: after the first build no lock is taken, and the inner check prevents
    // a second manager.
    if (generatedComponentManager == null) {
      synchronized (componentLock) {
        if (generatedComponentManager == null) {
          generatedComponentManager = createComponentManager();
        }
      }
    }
    return generatedComponentManager;
  }

  @SuppressWarnings("deprecation")
  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Reattaching to another activity is refused: an existing wrapper's activity must equal the
    // one passed in, or checkState fails.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
