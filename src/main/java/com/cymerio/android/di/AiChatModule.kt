/*
 * Hilt module that binds two application-wide AiChatRepository singletons, told apart by qualifier
 * annotations. One is built from local and remote data sources plus DataManager. The other needs
 * only dispatchers and the application context. Consumers choose one by annotating the injection
 * point with the matching qualifier.
 */
package com.cymerio.android.di

import com.cymerio.android.FdApplication
import com.cymerio.android.arch.DefaultDispatcherProvider
import com.cymerio.android.content.DataManager
import com.cymerio.android.repositories.aichat.AiChatLocalDataSourceImpl
import com.cymerio.android.repositories.aichat.AiChatRemoteDataSourceImpl
import com.cymerio.android.repositories.aichat.AiChatRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Qualifier
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AiChatModule {

    @Singleton
    @AiChatRepositoryImpl
    @Provides
    fun provideAiChatRepositoryImpl(): AiChatRepository {
        return com.cymerio.android.repositories.aichat.AiChatRepositoryImpl(
            localDataSource = AiChatLocalDataSourceImpl(),
            remoteDataSource = AiChatRemoteDataSourceImpl(),
            dispatchers = DefaultDispatcherProvider(),
            dataManager = DataManager.getInstance()
        )
    }

    @Singleton
    @AiChatRepositoryRandomImpl
    @Provides
    fun provideAiChatRepositoryRandomImpl(): AiChatRepository {
        return com.cymerio.android.repositories.aichat.AiChatRepositoryRandomImpl(
            dispatchers = DefaultDispatcherProvider(),
            appContext = FdApplication.getAppInstance().applicationContext
        )
    }

    /**
     * BINARY retention is enough for Dagger, which reads qualifiers at compile time.
     */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class AiChatRepositoryImpl

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class AiChatRepositoryRandomImpl
}
