/*
 * Registers three HomeRepository bindings with Hilt in the activity-retained component, each
 * behind its own qualifier, so an injection point must name the one it wants. Two of them build
 * HomeDefaultRepository from a fresh dispatcher provider, a fresh HomeDefaultLocalDataSource, the
 * HomeDataConverter object and the DataManager instance, and change only the remote data source.
 * The third returns HomeFakeRepository, which takes no dependencies here.
 */
package com.cymerio.android.di

import com.cymerio.android.FdApplication
import com.cymerio.android.arch.DefaultDispatcherProvider
import com.cymerio.android.content.DataManager
import com.cymerio.android.repositories.home.HomeDefaultLocalDataSource
import com.cymerio.android.repositories.home.HomeDefaultRemoteDataSource
import com.cymerio.android.repositories.home.HomeDefaultRepository
import com.cymerio.android.repositories.home.HomeFakeRemoteDataSource
import com.cymerio.android.repositories.home.HomeFakeRepository
import com.cymerio.android.repositories.home.HomeRepository
import com.cymerio.android.repositories.home.data.util.HomeDataConverter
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
object HomeRepositoryModule {

    /**
     * DataManager.getInstance() is called inside the provider rather than injected, so this
     * repository receives whatever instance that call returns when Hilt first runs this method.
     */
    @ActivityRetainedScoped
    @Provides
    @HomeRepositoryDefault
    fun provideDefaultHomeRepository(): HomeRepository =
        HomeDefaultRepository(
            DefaultDispatcherProvider(),
            HomeDefaultLocalDataSource(),
            HomeDefaultRemoteDataSource(),
            HomeDataConverter,
            DataManager.getInstance()
        )

    /**
     * Reads the application context through FdApplication.getAppInstance() when Hilt first calls
     * this method, and hands it to HomeFakeRemoteDataSource in place of
     * HomeDefaultRemoteDataSource.
     */
    @ActivityRetainedScoped
    @Provides
    @HomeRepositoryDefaultWithFakeRemoteData
    fun provideDefaultHomeRepositoryWithFakeRemoteData(): HomeRepository =
        HomeDefaultRepository(
            DefaultDispatcherProvider(),
            HomeDefaultLocalDataSource(),
            HomeFakeRemoteDataSource(FdApplication.getAppInstance().applicationContext),
            HomeDataConverter,
            DataManager.getInstance()
        )

    @ActivityRetainedScoped
    @Provides
    @HomeRepositoryFake
    fun provideFakeHomeRepository(): HomeRepository =
        HomeFakeRepository()

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class HomeRepositoryDefault

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class HomeRepositoryFake

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class HomeRepositoryDefaultWithFakeRemoteData
}
