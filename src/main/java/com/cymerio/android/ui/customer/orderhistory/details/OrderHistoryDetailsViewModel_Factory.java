/*
 * Builds OrderHistoryDetailsViewModel from three providers: the Application, a DispatcherProvider,
 * and the OrderHistoryRepository binding that the qualifier metadata records as
 * OrderHistoryRepositoryDefault. get reads every provider on each call and passes the values to
 * newInstance in constructor order, so each call yields a new view model.
 */
package com.cymerio.android.ui.customer.orderhistory.details;

import android.app.Application;

import com.cymerio.android.arch.DispatcherProvider;
import com.cymerio.android.repositories.customer.orderhistory.OrderHistoryRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("com.cymerio.android.di.OrderHistoryModule.OrderHistoryRepositoryDefault")
@ScopeMetadata
public final class OrderHistoryDetailsViewModel_Factory implements Factory<OrderHistoryDetailsViewModel> {
    /**
     * Held as providers rather than values so each get receives whatever instance the binding
     * supplies at that moment, whatever its scope.
     */
    private final Provider<Application> applicationProvider;
    private final Provider<DispatcherProvider> dispatcherProvider;
    private final Provider<OrderHistoryRepository> repositoryProvider;
    
    public OrderHistoryDetailsViewModel_Factory(Provider<Application> applicationProvider,
            Provider<DispatcherProvider> dispatcherProvider, Provider<OrderHistoryRepository> repositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.repositoryProvider = repositoryProvider;
    }
    
    /**
     * Equivalent to the public constructor; it only forwards the three providers unchanged.
     */
    public static OrderHistoryDetailsViewModel_Factory create(Provider<Application> applicationProvider,
            Provider<DispatcherProvider> dispatcherProvider, Provider<OrderHistoryRepository> repositoryProvider) {
        return new OrderHistoryDetailsViewModel_Factory(applicationProvider, dispatcherProvider, repositoryProvider);
    }
    
    /**
     * Argument order must match the view model's constructor: application, then dispatcher
     * provider, then repository.
     */
    public static OrderHistoryDetailsViewModel newInstance(Application application,
            DispatcherProvider dispatcherProvider, OrderHistoryRepository repository) {
        return new OrderHistoryDetailsViewModel(application, dispatcherProvider, repository);
    }
    
    @Override
    public OrderHistoryDetailsViewModel get() {
        return newInstance(applicationProvider.get(), dispatcherProvider.get(), repositoryProvider.get());
    }
}
