/*
 * Provides a single OrderHistoryRepository binding, built as OrderHistoryRepositoryImpl from a new
 * dispatcher provider and new local and remote data sources.
 */
package com.cymerio.android.di

import com.cymerio.android.arch.DefaultDispatcherProvider
import com.cymerio.android.repositories.customer.orderhistory.OrderHistoryLocalDataSourceImpl
import com.cymerio.android.repositories.customer.orderhistory.OrderHistoryRemoteDataSourceImpl
import com.cymerio.android.repositories.customer.orderhistory.OrderHistoryRepository
import com.cymerio.android.repositories.customer.orderhistory.OrderHistoryRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Qualifier
import javax.inject.Singleton
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Module
@InstallIn(SingletonComponent::class)
object OrderHistoryModule {

    @Singleton
    @Provides
    @OrderHistoryRepositoryDefault
    fun provideOrderHistoryRepository(): OrderHistoryRepository =
        OrderHistoryRepositoryImpl(
            DefaultDispatcherProvider(),
            OrderHistoryLocalDataSourceImpl(),
            OrderHistoryRemoteDataSourceImpl()
        )

    /**
     * Injection points must carry this qualifier to receive the binding.
     */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class OrderHistoryRepositoryDefault
}
