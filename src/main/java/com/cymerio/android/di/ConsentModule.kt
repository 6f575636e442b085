/*
 * Provides one application-wide ConsentRepository built from a new dispatcher provider and the
 * DbManager and DataManager instances returned by their getInstance accessors. Because the binding
 * is Singleton, this provider runs once per application component.
 */
package com.cymerio.android.di

import com.cymerio.android.arch.DefaultDispatcherProvider
import com.cymerio.android.content.DataManager
import com.cymerio.android.content.database.DbManager
import com.cymerio.android.repositories.consent.ConsentRepository
import com.cymerio.android.repositories.consent.ConsentRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object ConsentModule {

    @Singleton
    @Provides
    fun provideConsentRepository(): ConsentRepository {
        return ConsentRepositoryImpl(
            dispatchers = DefaultDispatcherProvider(),
            dbManager = DbManager.getInstance(),
            dataManager = DataManager.getInstance()
        )
    }
}
