/*
 * Supplies the boolean that Hilt's view-model key set receives for WidgetsViewModel, by delegating
 * to WidgetsViewModel_HiltModules.KeyModule.provide(). The factory has no state, so create always
 * hands back the single instance held by InstanceHolder.
 */
package com.cymerio.android.ui.widgets;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class WidgetsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    @SuppressWarnings("raw-types")
    public Boolean get() {
        return provide();
    }

    public static WidgetsViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return WidgetsViewModel_HiltModules.KeyModule.provide();
    }

    // The JVM initializes this holder class once, on the first call to create(), so the instance
    // is built lazily and every caller gets the same one.
    private static final class InstanceHolder {
        private static final WidgetsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WidgetsViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
