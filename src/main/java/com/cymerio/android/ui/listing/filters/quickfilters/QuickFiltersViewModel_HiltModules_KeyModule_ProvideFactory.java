/*
 * Dagger factory for KeyModule's marker entry: get and provide both return KeyModule.provide's
 * true value, and create hands out one shared instance.
 */
package com.cymerio.android.ui.listing.filters.quickfilters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class QuickFiltersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return provide();
    }

    public static QuickFiltersViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return QuickFiltersViewModel_HiltModules.KeyModule.provide();
    }

    /**
     * The holder defers building INSTANCE until create first touches it, relying on JVM class
     * initialization to build it exactly once.
     */
    private abstract static class InstanceHolder {
        private static final QuickFiltersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QuickFiltersViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
