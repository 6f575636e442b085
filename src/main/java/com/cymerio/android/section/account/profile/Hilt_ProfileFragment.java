/*
 * Supplies ProfileFragment with Hilt dependency injection: on attach it wraps the host context,
 * then injects the fragment's fields once through the fragment component. The component manager is
 * created lazily and shared by generatedComponent and inject. The wrapped context is what
 * getContext returns and what the layout inflater is cloned with, so views inflated by the
 * fragment see it. ViewModels requested through the default factory are routed through Hilt's
 * fragment factory, which falls back to the superclass factory.
 */
package com.cymerio.android.section.account.profile;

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

abstract class Hilt_ProfileFragment extends BaseFragment implements GeneratedComponentManagerHolder {

    /**
     * Built once, on the first attach or the first getContext call while attached, then reused for
     * the life of the instance.
     */
    private ContextWrapper contextWrapper;
    /**
     * Volatile so the unlocked null check in componentManager sees a fully published instance.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Guards inject so fields are injected once, even when both onAttach overloads run for the
     * same attachment.
     */
    private boolean injected = false;
    /**
     * When true, getContext skips its early null return and keeps handing out the cached wrapper
     * even after the base context is gone.
     */
    private boolean contextFixDisabled;

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with the wrapper makes every view inflated through this inflater carry the
        // Hilt-aware context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, /* fragment = */ this));
    }

    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper =
                    FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment = */ this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the lock is taken only while the manager is still null, and the
        // second check stops two threads from both creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Overridable hook, called at most once per instance, under the lock in componentManager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(/* fragment = */ this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Once detached the base context is null, so null is returned here instead of a stale
        // wrapper, unless the fix flag is disabled.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before initContextWrapper runs, so a wrapper left from an earlier attach is
        // compared with the new activity; attaching the same instance to a different activity
        // fails the check.
        ContextWrapper wrapper = contextWrapper;
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initContextWrapper();
        // Injection comes after the wrapper is set, so the component can be built with the
        // attached context.
        inject();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    /**
     * The component is cast to the injector interface and the fragment's fields are filled in;
     * later calls return at once.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((ProfileFragment_GeneratedInjector) generatedComponent()).injectProfileFragment(UnsafeCasts.<ProfileFragment>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default one, so ViewModels annotated for Hilt are
        // built with injected dependencies.
        return DefaultViewModelFactories.getFragmentFactory(
                /* fragment = */ this, super.getDefaultViewModelProviderFactory());
    }
}
