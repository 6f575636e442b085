/*
 * Binds two application-wide DressingRoomRepository singletons, told apart by qualifier. Both use
 * DressingRoomDefaultRepository with a default local data source and a new dispatcher provider.
 * They differ only in the remote source: the default one, or a fake built from the application
 * context. The qualifier at the injection point decides which singleton a consumer receives.
 */
package com.cymerio.android.di

import com.cymerio.android.FdApplication
import com.cymerio.android.arch.DefaultDispatcherProvider
import com.cymerio.android.repositories.dressingroom.DressingRoomDefaultLocalDataSource
import com.cymerio.android.repositories.dressingroom.DressingRoomDefaultRemoteDataSource
import com.cymerio.android.repositories.dressingroom.DressingRoomDefaultRepository
import com.cymerio.android.repositories.dressingroom.DressingRoomFakeRemoteDataSource
import com.cymerio.android.repositories.dressingroom.DressingRoomRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Qualifier
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DressingRoomModule {

    @Singleton
    @DressingRoomRepositoryDefault
    @Provides
    fun provideDressingRoomRepositoryDefault(): DressingRoomRepository {
        // The remote and local sources are created here directly, so each singleton owns its own
        // instances of them.
        return DressingRoomDefaultRepository(
            dispatchers = DefaultDispatcherProvider(),
            dressingRoomRemoteDataSource = DressingRoomDefaultRemoteDataSource(),
            dressingRoomLocalDataSource = DressingRoomDefaultLocalDataSource()
        )
    }

    @Singleton
    @DressingRoomRepositoryDefaultWithFakeRemoteData
    @Provides
    fun provideDressingRoomRepositoryWithFakeRemoteData(): DressingRoomRepository {
        // Same wiring as the default binding except for the fake remote source, which gets the
        // application context through the FdApplication accessor.
        return DressingRoomDefaultRepository(
            dispatchers = DefaultDispatcherProvider(),
            dressingRoomRemoteDataSource = DressingRoomFakeRemoteDataSource(FdApplication.getAppInstance().applicationContext),
            dressingRoomLocalDataSource = DressingRoomDefaultLocalDataSource()
        )
    }

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class DressingRoomRepositoryDefault

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class DressingRoomRepositoryDefaultWithFakeRemoteData
}
