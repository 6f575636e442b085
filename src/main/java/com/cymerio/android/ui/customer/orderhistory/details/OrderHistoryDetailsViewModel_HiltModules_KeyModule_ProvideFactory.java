/*
 * Supplies the Boolean that KeyModule contributes to Hilt's view-model key set for
 * OrderHistoryDetailsViewModel; get only boxes the value from the static provide.
 */
package com.cymerio.android.ui.customer.orderhistory.details;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class OrderHistoryDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    
    public static OrderHistoryDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.instance();
    }
    
    public static boolean provide() {
        return OrderHistoryDetailsViewModel_HiltModules.KeyModule.provide();
    }
    
    @Override
    public Boolean get() {
        return provide();
    }
    
    /**
     * Lazy holder: the single instance is built when this nested class first loads, so each create
     * returns that same object.
     */
    private abstract static class InstanceHolder {
        private static final OrderHistoryDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderHistoryDetailsViewModel_HiltModules_KeyModule_ProvideFactory();

        static OrderHistoryDetailsViewModel_HiltModules_KeyModule_ProvideFactory instance() {
            return INSTANCE;
        }
    }
}
