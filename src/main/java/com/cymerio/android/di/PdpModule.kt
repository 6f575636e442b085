/*
 * Registers two PdpRepository bindings in Hilt's activity-retained component, chosen by the
 * qualifiers at the end of the object. Both construct PdpDefaultRepository from a fresh dispatcher
 * provider, a fresh PdpDefaultLocalDataSource and the PdpDataConverter object, and differ only in
 * which remote data source they pass.
 */
package com.cymerio.android.di

import com.cymerio.android.FdApplication
import com.cymerio.android.arch.DefaultDispatcherProvider
import com.cymerio.android.repositories.pdp.PdpDefaultLocalDataSource
import com.cymerio.android.repositories.pdp.PdpDefaultRemoteDataSource
import com.cymerio.android.repositories.pdp.PdpDefaultRepository
import com.cymerio.android.repositories.pdp.PdpFakeRemoteDataSource
import com.cymerio.android.repositories.pdp.PdpRepository
import com.cymerio.android.repositories.pdp.data.PdpDataConverter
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
object PdpModule {

    @ActivityRetainedScoped
    @Provides
    @PdpRepositoryDefault
    fun provideDefaultPdpRepository(): PdpRepository =
        PdpDefaultRepository(
            DefaultDispatcherProvider(),
            PdpDefaultLocalDataSource(),
            PdpDefaultRemoteDataSource(),
            PdpDataConverter
        )

    /**
     * Passes PdpFakeRemoteDataSource, built from the application context fetched through
     * FdApplication.getAppInstance() when Hilt first calls this method. Within one component both
     * bindings can exist side by side as separate instances, each with its own local data source.
     */
    @ActivityRetainedScoped
    @Provides
    @PdpRepositoryDefaultWithFakeRemoteData
    fun provideDefaultPdpRepositoryWithFakeRemoteData(): PdpRepository =
        PdpDefaultRepository(
            DefaultDispatcherProvider(),
            PdpDefaultLocalDataSource(),
            PdpFakeRemoteDataSource(FdApplication.getAppInstance().applicationContext),
            PdpDataConverter
        )

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class PdpRepositoryDefault

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class PdpRepositoryDefaultWithFakeRemoteData
}
