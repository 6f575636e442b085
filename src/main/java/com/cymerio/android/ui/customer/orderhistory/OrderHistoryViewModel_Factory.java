/*
 * Builds OrderHistoryViewModel from an OrderHistoryRepository supplied through a provider; the
 * qualifier metadata records that the binding used is the one qualified as
 * OrderHistoryRepositoryDefault.
 */
package com.cymerio.android.ui.customer.orderhistory;

import com.cymerio.android.repositories.customer.orderhistory.OrderHistoryRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("com.cymerio.android.di.OrderHistoryModule.OrderHistoryRepositoryDefault")
@ScopeMetadata
public final class OrderHistoryViewModel_Factory implements Factory<OrderHistoryViewModel> {
    /**
     * Read on every get, so each call builds a new view model with whatever repository the
     * provider returns then.
     */
    private final Provider<OrderHistoryRepository> repositoryProvider;
    
    public OrderHistoryViewModel_Factory(Provider<OrderHistoryRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }
    
    public static OrderHistoryViewModel_Factory create(Provider<OrderHistoryRepository> repositoryProvider) {
        return new OrderHistoryViewModel_Factory(repositoryProvider);
    }
    
    /**
     * Plain constructor call, usable without a provider.
     */
    public static OrderHistoryViewModel newInstance(OrderHistoryRepository repository) {
        return new OrderHistoryViewModel(repository);
    }
    
    @Override
    public OrderHistoryViewModel get() {
        return newInstance(repositoryProvider.get());
    }
}
