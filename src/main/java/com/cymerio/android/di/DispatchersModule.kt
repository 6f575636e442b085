/*
 * Binds the DispatcherProvider interface to DefaultDispatcherProvider once for the whole
 * application, so every class that injects the interface shares that instance.
 */
package com.cymerio.android.di

import com.cymerio.android.arch.DefaultDispatcherProvider
import com.cymerio.android.arch.DispatcherProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DispatchersModule {

    @Singleton
    @Provides
    fun provideDefaultDispatcherProvider(): DispatcherProvider {
        return DefaultDispatcherProvider()
    }
}
