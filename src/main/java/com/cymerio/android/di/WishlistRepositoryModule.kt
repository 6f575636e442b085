/*
 * Binds WishlistRepository for ViewModel injection without a qualifier, since this is its only
 * binding. ViewModelScoped gives each ViewModel its own repository, which lives as long as that
 * ViewModel. The repository is built from a dispatcher provider and a remote data source, with no
 * local source.
 */
package com.cymerio.android.di

import com.cymerio.android.arch.DefaultDispatcherProvider
import com.cymerio.android.repositories.wishlist.WishlistDefaultRemoteDataSource
import com.cymerio.android.repositories.wishlist.WishlistDefaultRepository
import com.cymerio.android.repositories.wishlist.WishlistRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.scopes.ViewModelScoped

@Module
@InstallIn(ViewModelComponent::class)
object WishlistRepositoryModule {

    @ViewModelScoped
    @Provides
    fun provideDefaultWishlistRepository(): WishlistRepository =
        WishlistDefaultRepository(
            DefaultDispatcherProvider(), WishlistDefaultRemoteDataSource()
        )
}
