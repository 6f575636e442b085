/*
 * Makes DataManager injectable into ViewModels. The provider is unscoped and returns whatever
 * DataManager.getInstance() gives on each injection.
 */
package com.cymerio.android.di

import com.cymerio.android.content.DataManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

@Module
@InstallIn(ViewModelComponent::class)
object DataManagerModule {

    @Provides
    fun providesDataManager(): DataManager {
        return DataManager.getInstance()
    }
}
