/*
 * Adds dependency injection to a filter panel fragment built on PLFilterFragment. On attach it
 * wraps the host context, then casts a lazily built fragment component to the injector interface
 * and injects the concrete PLFilterGridFragment. getContext and onGetLayoutInflater hand out
 * wrapped contexts so lookups and inflated views reach that same component, and the default view
 * model factory is routed through Hilt's factory. The wrapper must exist before inject runs, and
 * injection happens at most once per instance even if onAttach runs again.
 */
package com.cymerio.android.ui.listing.filters.panel.grid;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.cymerio.android.ui.listing.filters.panel.PLFilterFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PLFilterGridFragment<VB extends ViewBinding> extends PLFilterFragment<VB>
    implements GeneratedComponentManagerHolder {
    /**
     * Built on the first attach from the host context and never cleared here, so a later attach
     * must come from the same activity.
     */
    private ContextWrapper contextWrapper;

    /**
     * Read once, at the same moment the wrapper is built, from the host context; getContext uses
     * it to decide what a detached fragment returns.
     */
    private boolean fragmentGetContextFixDisabled;

    /**
     * Volatile so the double-checked creation in componentManager publishes a fully built manager
     * to other threads.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            fragmentGetContextFixDisabled =
                FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
        // While detached super.getContext() is null: with the fix enabled this returns null like a
        // plain fragment, and with it disabled the wrapper from an earlier attach is returned
        // instead.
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
            // The flag is set before the injector call, so a repeat onAttach, for example through
            // both overloads, injects only once.
            injected = true;
            ((PLFilterGridFragment_GeneratedInjector) generatedComponent())
                    .injectPLFilterGridFragment(UnsafeCasts.unsafeCast(this));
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
        // Clones the inflater over a component-aware wrapper so views inflated for this fragment
        // resolve the fragment's component rather than the activity's.
        return inflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Passes on the first attach, when no wrapper exists yet, or when the wrapper's activity
        // is this one; reattaching to a different activity fails here instead of injecting with a
        // stale context.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the unlocked read skips the lock once the manager exists, and
        // the second read inside the lock keeps two racing threads from each creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

}
