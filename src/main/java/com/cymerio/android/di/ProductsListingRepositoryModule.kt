/*
 * Registers two ProductsListingRepository bindings in Hilt's activity-retained component, picked
 * by the qualifiers at the end of the object. Each builds ProductsListingDefaultRepository from
 * two data-source pairs, one for product listings and one for profile filters, plus a dispatcher
 * provider, the DataManager instance and two converter objects. The bindings differ only in the
 * profile-filter remote source.
 */
package com.cymerio.android.di

import com.cymerio.android.FdApplication
import com.cymerio.android.arch.DefaultDispatcherProvider
import com.cymerio.android.content.DataManager
import com.cymerio.android.repositories.listing.ProductsListingDefaultLocalDataSource
import com.cymerio.android.repositories.listing.ProductsListingDefaultRemoteDataSource
import com.cymerio.android.repositories.listing.ProductsListingDefaultRepository
import com.cymerio.android.repositories.listing.ProductsListingRepository
import com.cymerio.android.repositories.listing.ProfileFilterDefaultLocalDataSource
import com.cymerio.android.repositories.listing.ProfileFilterDefaultRemoteDataSource
import com.cymerio.android.repositories.listing.ProfileFilterFakeDefaultRemoteDataSource
import com.cymerio.android.repositories.listing.data.profile.ProfileFilterDataConverter
import com.cymerio.android.repositories.listing.data.util.ListingDataConverter
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.scopes.ActivityRetainedScoped
import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Module
@InstallIn(ActivityRetainedComponent::class)
object ProductsListingRepositoryModule {

    /**
     * DataManager.getInstance() is called inside the provider, so the repository receives whatever
     * instance that call returns when this binding is first injected.
     */
    @ActivityRetainedScoped
    @Provides
    @ProductsListingRepositoryDefault
    fun provideDefaultProductsListingRepository(): ProductsListingRepository =
        ProductsListingDefaultRepository(
            DefaultDispatcherProvider(),
            ProductsListingDefaultLocalDataSource(),
            ProductsListingDefaultRemoteDataSource(),
            ProfileFilterDefaultLocalDataSource(),
            ProfileFilterDefaultRemoteDataSource(),
            DataManager.getInstance(),
            ListingDataConverter,
            ProfileFilterDataConverter
        )

    /**
     * Only the profile-filter remote source is replaced here, by
     * ProfileFilterFakeDefaultRemoteDataSource built from the application context obtained through
     * FdApplication.getAppInstance(). The listing remote source stays
     * ProductsListingDefaultRemoteDataSource.
     */
    @ActivityRetainedScoped
    @Provides
    @ProductsListingFakeRepositoryDefault
    fun provideFakeDefaultProductsListingRepository(): ProductsListingRepository =
        ProductsListingDefaultRepository(
            DefaultDispatcherProvider(),
            ProductsListingDefaultLocalDataSource(),
            ProductsListingDefaultRemoteDataSource(),
            ProfileFilterDefaultLocalDataSource(),
            ProfileFilterFakeDefaultRemoteDataSource(FdApplication.getAppInstance().applicationContext),
            DataManager.getInstance(),
            ListingDataConverter,
            ProfileFilterDataConverter
        )

    /**
     * Marks the binding whose profile-filter remote source is
     * ProfileFilterDefaultRemoteDataSource.
     */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class ProductsListingRepositoryDefault

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class ProductsListingFakeRepositoryDefault
}
