/*
 * Base for OrderHistoryFragmentV2 that ties the fragment to a Hilt fragment component. On attach
 * it wraps the host context, then, once per instance, casts the component to the fragment's
 * injector and fills the subclass's injected members. The component manager is created lazily and
 * shared by generatedComponent and inject. getContext and onGetLayoutInflater hand out wrapped
 * contexts so inflated views can also reach the component, and the default ViewModel factory is
 * routed through Hilt.
 */
package com.cymerio.android.ui.customer.orderhistory;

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

public abstract class Hilt_OrderHistoryFragmentV2 extends BaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that a manager published under the lock is seen fully built by the unlocked read
     * in componentManager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Both onAttach overloads call inject; this flag is set before injecting, so only the first
     * call fills members.
     */
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Double-checked locking: the unlocked read keeps later calls cheap, and the second null test
     * inside the lock stops two threads that both saw null from building two managers.
     */
    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            Object localComponentManagerLock = componentManagerLock;
            synchronized(localComponentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    private ContextWrapper contextWrapper;

    private boolean contextFixDisabled;

    /**
     * Only the first call builds the wrapper, so later attaches reuse it; super.getContext is used
     * because this class's getContext calls back into this method.
     */
    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * contextFixDisabled stays false until the first wrap, so a null base context yields null;
     * after detach the cached wrapper is returned only if the flag was read as true.
     */
    @Override
    public Context getContext() {
        // Return null if super.getContext() is null and contextFixDisabled is false.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    /**
     * The check runs before initContextWrapper, so it compares against a wrapper left by an
     * earlier attach and always passes on a first attach.
     */
    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails if the fragment is attached again to a different activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initContextWrapper();
        inject();
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    /**
     * The cast to OrderHistoryFragmentV2 lets the injector set members declared on the subclass.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((OrderHistoryFragmentV2_GeneratedInjector) generatedComponent()).injectOrderHistoryFragmentV2(
                    UnsafeCasts.<OrderHistoryFragmentV2>unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Hilt's factory falls back to the default factory passed in for ViewModels it does not
     * provide.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
