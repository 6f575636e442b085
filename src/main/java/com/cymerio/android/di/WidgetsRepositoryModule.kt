/*
 * Provides Hilt with two WidgetsRepository bindings, each chosen through its own qualifier
 * annotation. Both wrap a WidgetsDefaultRepository sharing a dispatcher provider, a local data
 * source and HomeDataConverter. One talks to the default remote source. The other reads from a
 * fake remote source built with the application context. Because the component is
 * activity-retained and the bindings are scoped, every consumer within one retained activity scope
 * shares the same repository instance.
 */
package com.cymerio.android.di

import android.content.Context
import com.cymerio.android.FdApplication
import com.cymerio.android.arch.DefaultDispatcherProvider
import com.cymerio.android.repositories.home.data.util.HomeDataConverter
import com.cymerio.android.repositories.widgets.WidgetsDefaultLocalDataSource
import com.cymerio.android.repositories.widgets.WidgetsDefaultRemoteDataSource
import com.cymerio.android.repositories.widgets.WidgetsDefaultRepository
import com.cymerio.android.repositories.widgets.WidgetsFakeRemoteDataSource
import com.cymerio.android.repositories.widgets.WidgetsRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.scopes.ActivityRetainedScoped
import javax.inject.Qualifier

@Module
@InstallIn(ActivityRetainedComponent::class)
object WidgetsRepositoryModule {

    /**
     * WidgetsDefaultRepository takes the dispatcher provider first, unlike the vendor repository's
     * argument order, so keep these positions aligned with its constructor.
     */
    @ActivityRetainedScoped
    @Provides
    @WidgetsRepositoryDefault
    fun provideDefaultWidgetsRepository(): WidgetsRepository =
        WidgetsDefaultRepository(
            DefaultDispatcherProvider(),
            WidgetsDefaultRemoteDataSource(),
            WidgetsDefaultLocalDataSource(),
            HomeDataConverter
        )

    @ActivityRetainedScoped
    @Provides
    @WidgetsRepositoryDefaultWithFakeRemoteData
    fun provideDefaultWidgetsRepositoryWithFakeRemoteData(): WidgetsRepository {
        // The fake remote source needs a Context, taken here from the application singleton.
        val context: Context = FdApplication.getAppInstance().applicationContext
        return WidgetsDefaultRepository(
            DefaultDispatcherProvider(),
            WidgetsFakeRemoteDataSource(context),
            WidgetsDefaultLocalDataSource(),
            HomeDataConverter
        )
    }

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class WidgetsRepositoryDefault

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class WidgetsRepositoryFake

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class WidgetsRepositoryDefaultWithFakeRemoteData
}
