/*
 * Binds two application-wide CustomerRepository singletons, selected by qualifier. Both use the
 * same repository class, the same DataManager and a local data source wrapping that DataManager.
 * They differ only in the remote source: the real implementation, or a fake built from the
 * application context. Consumers pick one by annotating the injection point with the matching
 * qualifier.
 */
package com.cymerio.android.di

import com.cymerio.android.FdApplication
import com.cymerio.android.arch.DefaultDispatcherProvider
import com.cymerio.android.content.DataManager
import com.cymerio.android.repositories.customer.CustomerFakeRemoteDataSource
import com.cymerio.android.repositories.customer.CustomerLocalDataSourceImpl
import com.cymerio.android.repositories.customer.CustomerRemoteDataSourceImpl
import com.cymerio.android.repositories.customer.CustomerRepository
import com.cymerio.android.repositories.customer.CustomerRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Qualifier
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object CustomerModule {

    @Singleton
    @CustomerRepositoryDefault
    @Provides
    fun provideCustomerRepository(): CustomerRepository {
        // DataManager.getInstance() is passed both to the repository directly and to its local
        // data source.
        return CustomerRepositoryImpl(
            dispatchers = DefaultDispatcherProvider(),
            dataManager = DataManager.getInstance(),
            customerLocalDataSource = CustomerLocalDataSourceImpl(DataManager.getInstance()),
            customerRemoteDataSource = CustomerRemoteDataSourceImpl()
        )
    }

    @Singleton
    @CustomerRepositoryDefaultWithFakeRemoteData
    @Provides
    fun provideCustomerRepositoryWithFakeRemoteData(): CustomerRepository {
        return CustomerRepositoryImpl(
            dispatchers = DefaultDispatcherProvider(),
            dataManager = DataManager.getInstance(),
            customerLocalDataSource = CustomerLocalDataSourceImpl(DataManager.getInstance()),
            customerRemoteDataSource = CustomerFakeRemoteDataSource(FdApplication.getAppInstance().applicationContext)
        )
    }

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class CustomerRepositoryDefault

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class CustomerRepositoryDefaultWithFakeRemoteData
}
