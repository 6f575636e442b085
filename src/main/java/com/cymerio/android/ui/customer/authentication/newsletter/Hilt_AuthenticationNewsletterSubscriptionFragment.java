/*
 * Hilt support base class for the newsletter subscription fragment, which inject casts this to.
 * When the fragment attaches, it builds a context wrapper once. It then asks the lazily created
 * component manager for the fragment component and injects the fragment through its entry point at
 * most once. getContext and the layout inflater return wrapped contexts, and the default ViewModel
 * factory is routed through Hilt's fragment factory.
 */
package com.cymerio.android.ui.customer.authentication.newsletter;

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

public abstract class Hilt_AuthenticationNewsletterSubscriptionFragment extends BaseFragment implements
        GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  /**
   * Set when the wrapper is built. Unless it is true, getContext returns null while the underlying
   * context is null, instead of the cached wrapper.
   */
  private boolean contextFixDisabled;

  /**
   * Volatile so that the unlocked first check in componentManager sees a fully published manager.
   */
  private volatile FragmentComponentManager componentManagerInstance;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Runs only once per instance, so a later reattach keeps the first wrapper; onAttach(Activity)
   * checks that it still points at the same activity.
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

  /**
   * Creates the {@link FragmentComponentManager} for this fragment.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the lock is taken only while no manager exists, and the second check
    // stops two threads from each creating one.
    if (componentManagerInstance == null) {
      synchronized (componentManagerLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  /**
   * Performs injection of the fragment, at most once.
   */
  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so when both onAttach overloads run, the second call
      // does nothing.
      injected = true;
      ((AuthenticationNewsletterSubscriptionFragment_GeneratedInjector)generatedComponent()).injectAuthenticationNewsletterSubscriptionFragment((AuthenticationNewsletterSubscriptionFragment) UnsafeCasts.unsafeCast(this));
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
    // Cloning the inflater with a wrapped context gives inflated views a context from which Hilt
    // can resolve this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Fails if a wrapper already exists for a different activity, for example a retained fragment
    // reattached to a new activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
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
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so that ViewModels Hilt knows about get their dependencies, while
    // other ViewModels fall back to the wrapped factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
