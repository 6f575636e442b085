/*
 * Provides two CategoriesRepository variants to ViewModels, selected by the V1 and V2 qualifiers.
 * Neither provider is scoped, so every injection into a ViewModel gets a freshly built repository.
 */
package com.cymerio.android.di

import com.cymerio.android.arch.DefaultDispatcherProvider
import com.cymerio.android.section.shop.categories.repository.CategoriesRepository
import com.cymerio.android.section.shop.categories.repository.categoriesv1.CategoriesV1LocalDataSource
import com.cymerio.android.section.shop.categories.repository.categoriesv1.CategoriesV1RemoteDataSource
import com.cymerio.android.section.shop.categories.repository.categoriesv1.CategoriesV1Repository
import com.cymerio.android.section.shop.categories.repository.categoriesv2.CategoriesV2Repository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import javax.inject.Qualifier

@Module
@InstallIn(ViewModelComponent::class)
object CategoriesRepositoryModule {

    @CategoriesRepositoryV1
    @Provides
    fun provideCategoriesV1Repository(): CategoriesRepository {
        // V1 is assembled from its own local and remote data sources and a new dispatcher
        // provider. V2 is created with no dependencies.
        return CategoriesV1Repository(
            dispatchers = DefaultDispatcherProvider(),
            categoriesLocalDataSource = CategoriesV1LocalDataSource(),
            categoriesRemoteDataSource = CategoriesV1RemoteDataSource()
        )
    }

    @CategoriesRepositoryV2
    @Provides
    fun provideCategoryV2Repository(): CategoriesRepository {
        return CategoriesV2Repository()
    }

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class CategoriesRepositoryV1

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class CategoriesRepositoryV2
}
