/*
 * Adds Hilt field injection and Hilt-aware view models to a BaseFragment subclass. Attaching wraps
 * the host context, obtains the fragment component from a lazily built FragmentComponentManager,
 * and injects the concrete fragment through ShopInShopHomeFragment_GeneratedInjector. The wrapper
 * is what getContext hands out, and the inflater is cloned with a matching wrapper, so component
 * lookups from this fragment and its views go to its own component. The wrapper has to exist
 * before inject, and both onAttach overloads order the calls that way.
 */
package com.cymerio.android.ui.shopinshop;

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

public abstract class Hilt_ShopInShopHomeFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Created during the first attach and reused; it lets anything holding this context reach the
     * fragment's component.
     */
    private ContextWrapper contextWrapper;

    private boolean contextFixDisabled;

    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Both onAttach overloads call inject, so this flag limits injection to one per instance.
     */
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With the fix enabled a detached fragment reports a null context; with it disabled the
        // previously cached wrapper keeps being returned.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @CallSuper
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Any existing wrapper must point at the activity now attaching; a different activity
        // throws, so an instance cannot move between activities.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read once, from the context present when the wrapper is first created.
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected void inject() {
        if (!injected) {
            // Marked before injecting, so a repeated attach skips injection.
            injected = true;
            ((ShopInShopHomeFragment_GeneratedInjector) this.generatedComponent()).injectShopInShopHomeFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning with a wrapper ties every view this fragment inflates to its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Class lookups for Hilt view models go through Hilt's factory; anything else falls back
        // to the inherited default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Lazy creation with double-checked locking; volatile makes the published manager visible
        // to other threads, and the inner check keeps it to one instance.
        if (componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
