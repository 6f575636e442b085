/*
 * Adds Hilt injection to an onboarding bottom sheet fragment base that binds its views through a
 * ViewBinding. Attaching wraps the host context first and then injects the fragment once through a
 * fragment-scoped component. That component comes from a lazily built manager shared by
 * generatedComponent and inject. getContext and onGetLayoutInflater return wrapped contexts, and
 * the default view model factory is swapped for one that can build Hilt view models.
 */
package com.cymerio.android.ui.listing.profile.start;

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

public abstract class Hilt_ProfileStartOnboardingBottomSheetFragment<VB extends ViewBinding> extends ViewBindingBottomSheetDialogFragment<VB> implements GeneratedComponentManagerHolder {
    /**
     * Built on the first attach from the base context and kept afterwards, so it stays tied to the
     * first host activity.
     */
    private ContextWrapper contextWrapper;

    /**
     * Captured together with the wrapper; it controls whether a detached fragment reports a null
     * context.
     */
    private boolean contextFixDisabled;

    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Prevents a second injection, because both attach callbacks call inject.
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
        // A null base context means the fragment is detached, and null is returned. If the fix is
        // disabled, the wrapper kept from an earlier attach is returned instead.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is kept as the fallback for view models Hilt does not supply.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // Setting the flag first makes any nested inject call during injection a no-op.
            injected = true;
            ((ProfileStartOnboardingBottomSheetFragment_GeneratedInjector) generatedComponent()).injectProfileStartOnboardingBottomSheetFragment(
                    UnsafeCasts.<ProfileStartOnboardingBottomSheetFragment>unsafeCast(this));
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
        // Cloning the inflater gives inflated views a context wrapper bound to this fragment, not
        // the plain host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The volatile read avoids locking once the manager exists. The check inside the lock
        // stops two threads from both creating one.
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
        // The check passes on the first attach, while the wrapper is still null. It fails if the
        // fragment is later attached to a different activity than the wrapper was built from.
        Preconditions.checkState(wrappedContext == null
                        || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }
}
