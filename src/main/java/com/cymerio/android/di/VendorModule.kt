/*
 * Provides Hilt with two VendorRepository bindings. The qualifier annotations declared below tell
 * them apart, so an injection site picks the real or the fake remote source by how it annotates
 * its parameter. Both bindings build a VendorDefaultRepository over the same kinds of local data
 * source, converter and dispatcher provider. Only the remote source differs. Because of
 * ActivityRetainedScoped, each binding yields one instance per retained activity component, which
 * survives configuration changes.
 */
package com.cymerio.android.di

import android.content.Context
import com.cymerio.android.FdApplication
import com.cymerio.android.arch.DefaultDispatcherProvider
import com.cymerio.android.repositories.vendor.VendorDefaultLocalDataSource
import com.cymerio.android.repositories.vendor.VendorDefaultRemoteDataSource
import com.cymerio.android.repositories.vendor.VendorDefaultRepository
import com.cymerio.android.repositories.vendor.VendorFakeRemoteDataSource
import com.cymerio.android.repositories.vendor.VendorRepository
import com.cymerio.android.repositories.vendor.model.VendorConverter
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.scopes.ActivityRetainedScoped
import javax.inject.Qualifier

@Module
@InstallIn(ActivityRetainedComponent::class)
object VendorModule {

    /**
     * Collaborators are constructed here directly rather than injected, so each scoped repository
     * owns its own data sources.
     */
    @ActivityRetainedScoped
    @Provides
    @VendorRepositoryDefault
    fun provideDefaultVendorRepository(): VendorRepository =
        VendorDefaultRepository(
            VendorDefaultRemoteDataSource(),
            VendorDefaultLocalDataSource(),
            VendorConverter,
            DefaultDispatcherProvider()
        )

    @ActivityRetainedScoped
    @Provides
    @VendorRepositoryDefaultWithFakeRemoteData
    fun provideDefaultVendorRepositoryWithFakeRemoteData(): VendorRepository {
        // The context comes from the application singleton rather than from Hilt, so this binding
        // relies on that instance being set when it is first requested.
        val context: Context = FdApplication.getAppInstance().applicationContext
        return VendorDefaultRepository(
            VendorFakeRemoteDataSource(context),
            VendorDefaultLocalDataSource(),
            VendorConverter,
            DefaultDispatcherProvider()
        )
    }

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class VendorRepositoryDefault

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class VendorRepositoryDefaultWithFakeRemoteData
}
