/*
 * Supplies Hilt with two FilterWidgetRepository bindings, each scoped to the activity-retained
 * component, so one instance is kept for the life of that component, which outlives an activity's
 * configuration changes. Both are FilterWidgetDefaultRepository objects built from a new
 * DefaultDispatcherProvider, a new FilterWidgetDefaultLocalDataSource and the
 * FilterWidgetDataConverter object. They differ only in the remote data source. An injection point
 * picks one by carrying one of the two qualifiers declared at the bottom.
 */
package com.cymerio.android.di

import com.cymerio.android.FdApplication
import com.cymerio.android.arch.DefaultDispatcherProvider
import com.cymerio.android.repositories.widgets.filterwidget.FilterWidgetDefaultLocalDataSource
import com.cymerio.android.repositories.widgets.filterwidget.FilterWidgetDefaultRemoteDataSource
import com.cymerio.android.repositories.widgets.filterwidget.FilterWidgetDefaultRepository
import com.cymerio.android.repositories.widgets.filterwidget.FilterWidgetFakeDefaultRemoteDataSource
import com.cymerio.android.repositories.widgets.filterwidget.FilterWidgetRepository
import com.cymerio.android.repositories.widgets.filterwidget.util.FilterWidgetDataConverter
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
object FilterWidgetRepositoryModule {

    @ActivityRetainedScoped
    @Provides
    @FilterWidgetRepositoryDefault
    fun provideDefaultFilterWidgetRepository(): FilterWidgetRepository =
        FilterWidgetDefaultRepository(
            DefaultDispatcherProvider(),
            FilterWidgetDefaultLocalDataSource(),
            FilterWidgetDefaultRemoteDataSource(),
            FilterWidgetDataConverter
        )

    /**
     * Same wiring as the default binding except the remote source, which is created from the
     * application context read through FdApplication.getAppInstance() when Hilt first invokes this
     * method.
     */
    @ActivityRetainedScoped
    @Provides
    @FilterWidgetFakeRepositoryDefault
    fun provideFakeDefaultFilterWidgetRepository(): FilterWidgetRepository =
        FilterWidgetDefaultRepository(
            DefaultDispatcherProvider(),
            FilterWidgetDefaultLocalDataSource(),
            FilterWidgetFakeDefaultRemoteDataSource(FdApplication.getAppInstance().applicationContext),
            FilterWidgetDataConverter
        )

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class FilterWidgetRepositoryDefault

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class FilterWidgetFakeRepositoryDefault
}
