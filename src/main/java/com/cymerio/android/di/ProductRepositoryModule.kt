/*
 * Exposes ProductArRepository to Hilt without a qualifier by returning
 * ProductArRepository.getInstance() rather than constructing a new object.
 */
package com.cymerio.android.di

import com.cymerio.android.repositories.ar.ProductArRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.scopes.ActivityRetainedScoped

@Module
@InstallIn(ActivityRetainedComponent::class)
object ProductRepositoryModule {

    /**
     * The scope caches the returned object per activity-retained component.
     */
    @ActivityRetainedScoped
    @Provides
    fun provideProductArRepository(): ProductArRepository =
        ProductArRepository.getInstance()
}
