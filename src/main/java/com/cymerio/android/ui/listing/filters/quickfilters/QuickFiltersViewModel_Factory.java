/*
 * Builds QuickFiltersViewModel instances for Dagger from two providers. One is the repository,
 * chosen by the ProductsListingRepositoryDefault qualifier named in the metadata; the other is the
 * view model's SavedStateHandle. get pulls a value from each provider and passes both to the
 * static newInstance, which calls the constructor directly. create is the static entry point for
 * wiring the providers.
 */
package com.cymerio.android.ui.listing.filters.quickfilters;

import androidx.lifecycle.SavedStateHandle;

import com.cymerio.android.repositories.listing.ProductsListingRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.cymerio.android.di.ProductsListingRepositoryModule.ProductsListingRepositoryDefault")
@DaggerGenerated
public final class QuickFiltersViewModel_Factory implements Factory<QuickFiltersViewModel> {
    private final Provider<ProductsListingRepository> repositoryProvider;

    private final Provider<SavedStateHandle> handleProvider;

    public QuickFiltersViewModel_Factory(Provider<ProductsListingRepository> repositoryProvider,
                                         Provider<SavedStateHandle> handleProvider) {
        this.repositoryProvider = repositoryProvider;
        this.handleProvider = handleProvider;
    }

    @Override
    public QuickFiltersViewModel get() {
        // The repository is fetched before the handle, and every get asks both providers again, so
        // whether instances are shared depends on how those providers are scoped.
        return newInstance(repositoryProvider.get(), handleProvider.get());
    }

    public static QuickFiltersViewModel_Factory create(
            Provider<ProductsListingRepository> repositoryProvider,
            Provider<SavedStateHandle> handleProvider) {
        return new QuickFiltersViewModel_Factory(repositoryProvider, handleProvider);
    }

    public static QuickFiltersViewModel newInstance(ProductsListingRepository repository,
                                                    SavedStateHandle handle) {
        return new QuickFiltersViewModel(repository, handle);
    }
}
