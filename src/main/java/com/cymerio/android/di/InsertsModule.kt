/*
 * Registers two InsertsRepository bindings in Hilt's activity-retained component, each behind a
 * qualifier declared at the end of the object. Both construct InsertsDefaultRepository from a new
 * dispatcher provider, a new InsertsDefaultLocalDataSource and HomeDataConverter, and differ only
 * in the remote data source. There is no unqualified binding, so a plain InsertsRepository request
 * is not satisfied by this module.
 */
package com.cymerio.android.di

import com.cymerio.android.FdApplication
import com.cymerio.android.arch.DefaultDispatcherProvider
import com.cymerio.android.repositories.home.data.util.HomeDataConverter
import com.cymerio.android.repositories.inserts.InsertsDefaultLocalDataSource
import com.cymerio.android.repositories.inserts.InsertsDefaultRemoteDataSource
import com.cymerio.android.repositories.inserts.InsertsDefaultRepository
import com.cymerio.android.repositories.inserts.InsertsFakeRemoteDataSource
import com.cymerio.android.repositories.inserts.InsertsRepository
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
object InsertsModule {

    /**
     * The converter is the same HomeDataConverter object used by the home repository bindings, not
     * an inserts-specific one.
     */
    @ActivityRetainedScoped
    @Provides
    @InsertsRepositoryDefault
    fun provideDefaultInsertsRepository(): InsertsRepository =
        InsertsDefaultRepository(
            DefaultDispatcherProvider(),
            InsertsDefaultLocalDataSource(),
            InsertsDefaultRemoteDataSource(),
            HomeDataConverter
        )

    /**
     * Swaps in InsertsFakeRemoteDataSource, built from the application context read through
     * FdApplication.getAppInstance().
     */
    @ActivityRetainedScoped
    @Provides
    @InsertsRepositoryDefaultWithFakeRemoteData
    fun provideDefaultInsertsRepositoryWithFakeRemoteData(): InsertsRepository =
        InsertsDefaultRepository(
            DefaultDispatcherProvider(),
            InsertsDefaultLocalDataSource(),
            InsertsFakeRemoteDataSource(FdApplication.getAppInstance().applicationContext),
            HomeDataConverter
        )

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class InsertsRepositoryDefault

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class InsertsRepositoryDefaultWithFakeRemoteData
}
