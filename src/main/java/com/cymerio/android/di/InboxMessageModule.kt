/*
 * Registers three InboxMessageRepository bindings in Hilt's activity-retained component, selected
 * at each injection point by one of the qualifiers declared at the end. Two build
 * InboxMessageDefaultRepository from a fresh dispatcher provider and InboxDefaultLocalDataSource,
 * and differ only in the remote source. The third returns InboxMessageFakeRepository. No converter
 * is passed to the repository itself; the default binding gives an InboxMessageConverter to its
 * remote source instead.
 */
package com.cymerio.android.di

import com.cymerio.android.FdApplication
import com.cymerio.android.arch.DefaultDispatcherProvider
import com.cymerio.android.repositories.inbox.InboxDefaultLocalDataSource
import com.cymerio.android.repositories.inbox.InboxZenvotoRemoteDataSource
import com.cymerio.android.repositories.inbox.InboxFakeRemoteDataSource
import com.cymerio.android.repositories.inbox.InboxMessageDefaultRepository
import com.cymerio.android.repositories.inbox.InboxMessageFakeRepository
import com.cymerio.android.repositories.inbox.InboxMessageRepository
import com.cymerio.android.repositories.inbox.data.InboxMessageConverter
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
object InboxMessageModule {

    /**
     * A new InboxMessageConverter is created for the remote source each time this method runs, and
     * because the binding is activity-retained scoped, that happens once per component.
     */
    @ActivityRetainedScoped
    @Provides
    @InboxMessageRepositoryDefault
    fun provideDefaultInboxMessageRepository(): InboxMessageRepository =
        InboxMessageDefaultRepository(
            DefaultDispatcherProvider(),
            InboxDefaultLocalDataSource(),
            InboxZenvotoRemoteDataSource(InboxMessageConverter())
        )

    /**
     * This remote source gets no converter, only the application context obtained through
     * FdApplication.getAppInstance() when the method runs.
     */
    @ActivityRetainedScoped
    @Provides
    @InboxMessageRepositoryDefaultWithFakeRemoteData
    fun provideDefaultInboxMessageRepositoryWithFakeRemoteData(): InboxMessageRepository =
        InboxMessageDefaultRepository(
            DefaultDispatcherProvider(),
            InboxDefaultLocalDataSource(),
            InboxFakeRemoteDataSource(FdApplication.getAppInstance().applicationContext)
        )

    @ActivityRetainedScoped
    @Provides
    @InboxMessageRepositoryFake
    fun provideFakeInboxMessageRepository(): InboxMessageRepository =
        InboxMessageFakeRepository()

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class InboxMessageRepositoryDefault

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class InboxMessageRepositoryFake

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class InboxMessageRepositoryDefaultWithFakeRemoteData
}
