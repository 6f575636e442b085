/*
 * Base class the login password fragment extends so Hilt can inject it. Attaching wraps the host
 * context in a Hilt context wrapper and then injects the fragment through
 * AuthenticationLoginPasswordInputFragment_GeneratedInjector. getContext() and onGetLayoutInflater
 * expose that wrapper in place of the raw context, so views inflated here resolve against the
 * fragment's component. The wrapper is built at most once and kept, and the injected flag keeps
 * injection to a single run although both onAttach overloads reach inject().
 */
package com.cymerio.android.ui.customer.authentication.login;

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

public abstract class Hilt_AuthenticationLoginPasswordInputFragment extends AuthenticationBaseSocialNetworksFragment {
  private boolean injected = false;

  private ContextWrapper contextWrapper;

  private boolean contextFixDisabled;

  @Override
  public Context getContext() {
    // A null base context means the fragment is detached; null is returned then, unless the
    // FragmentGetContextFix flag, read when the wrapper was built, is disabled, which keeps
    // returning the stored wrapper.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((AuthenticationLoginPasswordInputFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectAuthenticationLoginPasswordInputFragment(UnsafeCasts.<AuthenticationLoginPasswordInputFragment>unsafeCast(this));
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
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapperContext = contextWrapper;
    // Fails if the fragment is attached again to another activity, since the stored wrapper and
    // the completed injection belong to the first one.
    Preconditions.checkState(wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
