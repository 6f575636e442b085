/*
 * Injects a view-binding fragment when it attaches, for the concrete
 * ProfileFilterCreateEditFragment. The first attach builds a context wrapper and records the
 * get-context flag, then injects through the fragment injector interface; the injected flag makes
 * later attaches do nothing. The lazily created component manager is shared by injection,
 * getContext, the inflater override and the ViewModel factory.
 */
package com.cymerio.android.ui.listing.profile.create;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.cymerio.android.ViewBindingFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ProfileFilterCreateEditFragment<VB extends ViewBinding> extends ViewBindingFragment<VB> implements GeneratedComponentManagerHolder {
    private ContextWrapper contextWrapper;
    /**
     * False until ensureContextWrapper reads it, so getContext yields null while the fragment is
     * unattached.
     */
    private boolean contextFixDisabled;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Guards inject(): it is set before the injector runs, so the member injection never repeats
     * on this instance.
     */
    private boolean injected = false;

    /**
     * Keeps the first wrapper for the life of the instance. A later attach with a different
     * activity is caught in onAttach(Activity).
     */
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null when the base context is gone and the flag is off. With the flag on, the
        // stored wrapper is returned instead.
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        } else {
            this.ensureContextWrapper();
            return this.contextWrapper;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt ViewModels are resolved through the component, and others fall back to the default
        // factory.
        return DefaultViewModelFactories.getFragmentFactory(this,
            super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((ProfileFilterCreateEditFragment_GeneratedInjector)this.generatedComponent()).injectProfileFilterCreateEditFragment(UnsafeCasts.<ProfileFilterCreateEditFragment>unsafeCast(this));
        }

    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated from this inflater see a context that wraps this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The volatile field plus the second check under the lock ensures only one manager is
        // created, even under concurrent first calls.
        if (this.componentManager == null) {
            synchronized(this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    @Override
    @MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = this.contextWrapper;
        // Passes when no wrapper exists yet or when the wrapper's activity is this one. Otherwise
        // it throws, which rules out reuse across activities.
        Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        this.inject();
    }
}
