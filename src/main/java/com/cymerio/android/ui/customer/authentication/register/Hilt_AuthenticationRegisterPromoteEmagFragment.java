/*
 * Adds Hilt injection for the promote-Emag register fragment on top of the social-networks base
 * fragment. It keeps no component manager of its own. Instead, inject casts this to
 * GeneratedComponentManagerHolder and takes the component from it, so that interface must be
 * implemented higher in the class chain or the cast fails. On attach it builds a context wrapper
 * once and injects at most once. getContext and the layout inflater hand out wrapped contexts.
 */
package com.cymerio.android.ui.customer.authentication.register;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import com.cymerio.android.ui.customer.authentication.AuthenticationBaseSocialNetworksFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AuthenticationRegisterPromoteEmagFragment extends AuthenticationBaseSocialNetworksFragment {
  private ContextWrapper contextWrapper;

  /**
   * Captured with the wrapper. Unless it is true, getContext returns null whenever the underlying
   * context is null.
   */
  private boolean contextFixDisabled;

  private boolean injected = false;

  private void ensureContextWrapper() {
    // The first wrapper is kept for the life of the instance; onAttach(Activity) rejects a
    // different activity.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Setting the flag first makes the second onAttach overload's call a no-op.
      injected = true;
      ((AuthenticationRegisterPromoteEmagFragment_GeneratedInjector)((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectAuthenticationRegisterPromoteEmagFragment((AuthenticationRegisterPromoteEmagFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this clone see a context tied to this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Throws when an existing wrapper belongs to another activity, as with a retained fragment
    // moved to a new activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
