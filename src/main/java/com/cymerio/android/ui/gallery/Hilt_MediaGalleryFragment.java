/*
 * Connects a media gallery fragment to Hilt. On attach it builds a context wrapper tied to this
 * fragment, then injects the subclass's fields exactly once through the fragment's component. A
 * single component manager, created lazily under a lock, backs both generatedComponent() and
 * inject(). getContext() and onGetLayoutInflater() hand out contexts wrapped around this fragment,
 * so code and views using them reach the same component. Until the first attach, getContext()
 * returns null.
 */
package com.cymerio.android.ui.gallery;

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

/**
 * Subclasses must be MediaGalleryFragment, because inject() casts this to that type.
 */
public abstract class Hilt_MediaGalleryFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  private boolean contextFixDisabled;

  /**
   * Volatile so that a manager published by one thread is seen fully built by threads that read it
   * outside the lock.
   */
  private volatile FragmentComponentManager cachedComponentManager;

  private final Object componentLock = new Object();

  /**
   * Both onAttach overloads call inject(), so this flag keeps the second call from injecting
   * again.
   */
  private boolean injected = false;

  // Lazily creates the Hilt context wrapper and reads whether the getContext() fix is disabled.
  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * This method is used to create an instance of {@link FragmentComponentManager} to manage the fragment component.
   * Subclasses can override this method to provide custom instances of {@link FragmentComponentManager}.
   *
   * @return The created FragmentComponentManager instance
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  // Generated component methods

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before any attach the flag is still false, so a detached fragment reports null. With the fix
    // disabled, the call falls through to the wrapper kept from an earlier attach.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the default factory to Hilt's fragment factory, which falls back to it for view models
    // that Hilt does not provide.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so a re-entrant call made during injection returns at once.
      injected = true;
      // The component must implement the injector interface installed in the fragment component,
      // or this cast fails.
      MediaGalleryFragment_GeneratedInjector injector = ((MediaGalleryFragment_GeneratedInjector) generatedComponent());
      injector.injectMediaGalleryFragment(UnsafeCasts.<MediaGalleryFragment>unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper must exist before inject(), because getContext() returns it to any code that
    // runs during injection.
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the clone get a context wrapped around this fragment, letting them
    // reach its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: this outer check skips the lock once the manager is set, and the
    // inner check stops two racing threads from both creating one.
    if (cachedComponentManager == null) {
      synchronized (componentLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The wrapper is read before initContextWrapper(), so the check sees the one from an earlier
    // attach, or null on the first attach.
    ContextWrapper contextWrapper = this.contextWrapper;
    // On a repeat attach, the kept wrapper must resolve to this same activity; a fragment carried
    // over to a new activity fails here.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }
}
