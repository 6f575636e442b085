/*
 * Injects InitFragment through Hilt. A lazily created FragmentComponentManager supplies the
 * component, and wrapped versions of the context and the layout inflater expose it to the
 * fragment's views and objects. Either onAttach overload first builds the context wrapper and then
 * injects. The Activity overload also checks that an existing wrapper belongs to the same
 * activity.
 */
package com.cymerio.android.section.shop;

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

abstract class Hilt_InitFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  private volatile FragmentComponentManager generatedComponentManager;

  /**
   * Guards creation of the component manager in componentManager.
   */
  private final Object componentLock = new Object();

  /**
   * Stops a second injection when both onAttach overloads run for the same attach.
   */
  private boolean injected = false;

  private ContextWrapper contextWrapper;

  private boolean isContextFixDisabled;

  /**
   * Only the first call creates the wrapper and reads whether the context fix is disabled, so the
   * wrapper stays bound to the first context.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
    // With the fix on, a detached fragment reports no context. With it off, a wrapper kept from an
    // earlier attach is returned.
    if (super.getContext() == null && !isContextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's view model factory wraps the default one from the base fragment.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((InitFragment_GeneratedInjector) generatedComponent()).injectInitFragment(UnsafeCasts.<InitFragment>unsafeCast(this));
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
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned with a wrapped context so inflated views can reach this fragment's
    // component.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The null check is repeated inside the lock so two threads racing here still create only one
    // manager; the field is volatile so others see it.
    if (generatedComponentManager == null) {
      synchronized (componentLock) {
        if (generatedComponentManager == null) {
          generatedComponentManager = createComponentManager();
        }
      }
    }
    return generatedComponentManager;
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A wrapper from an earlier attach must point to the same activity; otherwise this throws.
    Preconditions.checkState(
          wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
          "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
    );
    ensureContextWrapper();
    inject();
  }
}
