/*
 * Connects SettingsFragment to Hilt dependency injection. On attach it wraps the host context,
 * rejects re-attachment to a different activity, and injects the fragment once through
 * SettingsFragment_GeneratedInjector. It obtains that injector from a FragmentComponentManager
 * that is built lazily under a lock. getContext returns the same wrapper, and onGetLayoutInflater
 * clones the inflater with a Hilt wrapper, so inflated views see Hilt's context. The default
 * view-model factory is swapped for Hilt's, so view models annotated for Hilt can be created
 * through ViewModelProvider(this).
 */
package com.cymerio.android.section.account.settings;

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

abstract class Hilt_SettingsFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Created on the first attach or getContext call and then kept. getContext returns it, and
     * onAttach(Activity) compares it with the new activity.
     */
    private ContextWrapper contextWrapper;

    private boolean contextFixDisabled;

    /**
     * Volatile so a thread taking the unlocked fast path in componentManager sees a fully built
     * manager, never a half-constructed one.
     */
    private volatile FragmentComponentManager componentManagerInstance;

    private final Object componentManagerLock;

    private boolean injectionDone;

    Hilt_SettingsFragment() {
        componentManagerLock = new Object();
        injectionDone = false;
    }

    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two racing threads from each building one.
        if (componentManagerInstance == null) {
            synchronized (componentManagerLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @MainThread
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapperParentContext = contextWrapper;
        // A wrapper left over from an earlier attach must point to this same activity; otherwise
        // checkState throws, because a fragment retained across activities would keep stale
        // bindings.
        Preconditions.checkState(wrapperParentContext == null || FragmentComponentManager.findActivity(wrapperParentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Once detached, it returns null like a plain fragment. Only when the context fix is
        // disabled does it hand back the old wrapper instead.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The flag is set before injecting. AndroidX's onAttach(Context) itself calls
        // onAttach(Activity), so the flag turns the second call into a no-op.
        if (!injectionDone) {
            injectionDone = true;
            ((SettingsFragment_GeneratedInjector) generatedComponent()).injectSettingsFragment(UnsafeCasts.unsafeCast(this));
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
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
