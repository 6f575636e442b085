/*
 * Injects a fragment's dependencies when it attaches, and routes its context, layout inflater and
 * default ViewModel factory through one FragmentComponentManager. The manager is built lazily,
 * once per instance, and supplies the component that inject() casts to the fragment's injector.
 * Both onAttach overloads build the context wrapper first and then inject, and the injected flag
 * stops a second attach callback from injecting again. getContext and onGetLayoutInflater return
 * wrappers around the base context, so that lookups and inflated views see the fragment's
 * component.
 */
package com.cymerio.android.section.shop.listing;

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

abstract class Hilt_ProductListFragment_V2 extends BaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Built once from the base context when first needed and kept afterwards; getContext returns
     * it in place of the raw context.
     */
    private ContextWrapper contextWrapper;
    /**
     * Stays false until ensureContextWrapper reads it. While it is false, getContext returns null
     * whenever the base context is gone.
     */
    private boolean fragmentGetContextFixDisabled;
    /**
     * Volatile so that the unlocked null check in componentManager sees a manager that another
     * thread has fully built and published.
     */
    private volatile FragmentComponentManager componentManagerInstance;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper =
                FragmentComponentManager.createContextWrapper(super.getContext(), this);
            fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
        // Returns null before attach. After detach it also returns null unless the flag read from
        // the context is set, in which case the old wrapper is returned.
        if (super.getContext() == null && !fragmentGetContextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
            this, super.getDefaultViewModelProviderFactory());
    }
    protected void inject() {
        if (!injected) {
            injected = true;
            ((ProductListFragment_V2_GeneratedInjector) generatedComponent()).injectProductListFragment_V2(UnsafeCasts.<ProductListFragment_V2>unsafeCast(this));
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
        // The clone carries a wrapped context, so views inflated for this fragment resolve the
        // fragment's component through their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManagerInstance == null) {
            synchronized (componentManagerLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }
    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails if the fragment attaches again to a different activity. The first attach always
        // passes because the wrapper is still null at that point.
        Preconditions.checkState(
            contextWrapper == null
                || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }
}
