/*
 * Connects ExtraFieldBottomSheetDialogFragment2 to Hilt. On attach it wraps the host context,
 * lazily builds a FragmentComponentManager, and injects the fragment once through that component.
 * getContext() and the layout inflater return wrapped contexts, so lookups made through them
 * resolve against the fragment's component. The default ViewModel factory is replaced with Hilt's
 * factory, so injected view models can be created for this fragment.
 */
package com.cymerio.android.ui.checkout;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.cymerio.android.ViewBindingBottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ExtraFieldBottomSheetDialogFragment2<VB extends ViewBinding> extends ViewBindingBottomSheetDialogFragment<VB> implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  /**
   * This is read from the first attached context. When it is true, getContext() keeps returning
   * the cached wrapper even after super.getContext() becomes null.
   */
  private boolean fragmentGetContextFixDisabled;

  /**
   * This is volatile so that the double-checked creation in componentManager() shows a fully built
   * manager to other threads.
   */
  private volatile FragmentComponentManager fragmentComponentManager;

  private final Object lock = new Object();

  /**
   * This flag makes a repeated onAttach call skip field injection.
   */
  private boolean injected = false;

  @Override
  public Context getContext() {
    // After detach, super.getContext() is null, and unless the flag is set the method reports null
    // instead of the stale wrapper.
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      // The wrapper is built only once, from the first attached context. Both onAttach overloads
      // call this method before inject(), so the component can reach the activity.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment=*/ this);
      fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = contextWrapper;
    // The check passes when no wrapper exists yet, or when the cached wrapper resolves to this
    // same activity. A fragment reattached to a different activity fails and throws
    // IllegalStateException.
    boolean error = wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity;
    Preconditions.checkState(
        error,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The outer check avoids taking the lock once the manager exists. The inner check stops two
    // racing threads from each creating one.
    if (fragmentComponentManager == null) {
      synchronized (lock) {
        if (fragmentComponentManager == null) {
          fragmentComponentManager = createComponentManager();
        }
      }
    }
    return fragmentComponentManager;
  }

  protected void inject() {
    // The flag is set before the injection call, so a reentrant call during injection does not
    // inject a second time.
    if (!injected) {
      injected = true;
      ((ExtraFieldBottomSheetDialogFragment2_GeneratedInjector) this.generatedComponent()).injectExtraFieldBottomSheetDialogFragment2(UnsafeCasts.<ExtraFieldBottomSheetDialogFragment2>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned with a Hilt-wrapped context, so views inflated for this fragment can
    // reach its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory builds view models registered in its key set and falls back to the superclass
    // factory for any others.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
