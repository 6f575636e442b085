/*
 * Binds two CheckoutRepository variants in the activity-retained component, so each instance lives
 * as long as that component and survives configuration changes. Both use the same repository and
 * local data source classes and differ only in the remote source: the real one, or a fake that
 * needs the application context. The qualifier at the injection point chooses which one is used.
 */
package com.cymerio.android.di

import com.cymerio.android.FdApplication
import com.cymerio.android.arch.DefaultDispatcherProvider
import com.cymerio.android.repositories.checkout.CheckoutLocalDataSourceImpl
import com.cymerio.android.repositories.checkout.CheckoutRemoteDataSourceFakeImpl
import com.cymerio.android.repositories.checkout.CheckoutRemoteDataSourceImpl
import com.cymerio.android.repositories.checkout.CheckoutRepository
import com.cymerio.android.repositories.checkout.CheckoutRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.scopes.ActivityRetainedScoped
import javax.inject.Qualifier

@Module
@InstallIn(ActivityRetainedComponent::class)
object CheckoutModule {

    @Provides
    @CheckoutRepositoryDefault
    @ActivityRetainedScoped
    fun provideCheckoutRepository(): CheckoutRepository {
        // Every collaborator gets its own new DefaultDispatcherProvider rather than the one bound
        // in DispatchersModule.
        return CheckoutRepositoryImpl(
            dispatchers = DefaultDispatcherProvider(),
            checkoutLocalDataSource = CheckoutLocalDataSourceImpl(DefaultDispatcherProvider()),
            checkoutRemoteDataSource = CheckoutRemoteDataSourceImpl(DefaultDispatcherProvider())
        )
    }

    @Provides
    @CheckoutRepositoryWithFakeRemoteData
    @ActivityRetainedScoped
    fun provideCheckoutRepositoryWithFakeRemoteData(): CheckoutRepository {
        return CheckoutRepositoryImpl(
            dispatchers = DefaultDispatcherProvider(),
            checkoutLocalDataSource = CheckoutLocalDataSourceImpl(DefaultDispatcherProvider()),
            checkoutRemoteDataSource = CheckoutRemoteDataSourceFakeImpl(
                FdApplication.getAppInstance().applicationContext, DefaultDispatcherProvider()
            )
        )
    }

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class CheckoutRepositoryDefault

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class CheckoutRepositoryWithFakeRemoteData
}
