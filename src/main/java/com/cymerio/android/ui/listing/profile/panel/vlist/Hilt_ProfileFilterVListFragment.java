/*
 * Adds Hilt injection to a profile filter fragment base. On attach it wraps the host context, then
 * injects the fragment once through a fragment-scoped component. The component manager is created
 * lazily and shared by generatedComponent and inject, so the context wrapper must exist before
 * injection runs. getContext and onGetLayoutInflater hand out wrapped contexts, and the default
 * view model factory is replaced with one that can build Hilt view models.
 */
package com.cymerio.android.ui.listing.profile.panel.vlist;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.cymerio.android.ui.listing.profile.panel.ProfileFilterFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ProfileFilterVListFragment<VB extends ViewBinding> extends ProfileFilterFragment<VB> implements GeneratedComponentManagerHolder {
    /**
     * Built from the base context on the first attach and then reused; later attaches do not
     * rebuild it.
     */
    private ContextWrapper contextWrapper;

    /**
     * Read from the base context when the wrapper is built; it decides what getContext returns
     * while the fragment is detached.
     */
    private boolean contextFixDisabled;

    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Both onAttach overloads call inject, so this flag keeps injection to a single run.
     */
    private boolean injected = false;

    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
        // While detached the base context is null, and getContext reports null. With the fix
        // disabled, it returns the wrapper kept from an earlier attach instead.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in so it can still serve view models that Hilt does not
        // provide.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so a nested call to inject during injection does
            // nothing.
            injected = true;
            ((ProfileFilterVListFragment_GeneratedInjector) generatedComponent()).injectProfileFilterVListFragment(
                    UnsafeCasts.<ProfileFilterVListFragment>unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned so that views inflated through it see a context wrapper tied to
        // this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile field lets later readers skip the lock, and the
        // second check stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = contextWrapper;
        // On the first attach the wrapper is still null and the check passes. A later attach to a
        // different activity fails, because the wrapper still points at the first one.
        Preconditions.checkState(wrappedContext == null
                        || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }
}
