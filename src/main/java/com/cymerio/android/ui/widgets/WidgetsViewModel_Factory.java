/*
 * Builds WidgetsViewModel instances for Dagger/Hilt from three providers, one for each constructor
 * argument. create wraps the providers in a factory. Each get() call pulls a value from every
 * provider, in the order data manager, widgets repository, wishlist repository, and passes them to
 * newInstance, which calls the constructor.
 */
package com.cymerio.android.ui.widgets;

import com.cymerio.android.content.DataManager;
import com.cymerio.android.repositories.widgets.WidgetsRepository;
import com.cymerio.android.repositories.wishlist.WishlistRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The qualifier metadata records that one injected dependency is tagged with
 * WidgetsRepositoryModule.WidgetsRepositoryDefault.
 */
@ScopeMetadata
@QualifierMetadata("com.cymerio.android.di.WidgetsRepositoryModule.WidgetsRepositoryDefault")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class WidgetsViewModel_Factory implements Factory<WidgetsViewModel> {
    private final Provider<DataManager> dataManagerProvider;

    private final Provider<WidgetsRepository> widgetsRepositoryProvider;

    private final Provider<WishlistRepository> wishlistRepositoryProvider;

    public WidgetsViewModel_Factory(Provider<DataManager> dataManagerProvider,
            Provider<WidgetsRepository> widgetsRepositoryProvider,
            Provider<WishlistRepository> wishlistRepositoryProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.widgetsRepositoryProvider = widgetsRepositoryProvider;
        this.wishlistRepositoryProvider = wishlistRepositoryProvider;
    }

    @Override
    public WidgetsViewModel get() {
        // All three providers are resolved again on every call, so whether two view models share a
        // dependency depends on how those providers are scoped.
        return newInstance(dataManagerProvider.get(), widgetsRepositoryProvider.get(), wishlistRepositoryProvider.get());
    }

    public static WidgetsViewModel_Factory create(Provider<DataManager> dataManagerProvider,
            Provider<WidgetsRepository> widgetsRepositoryProvider,
            Provider<WishlistRepository> wishlistRepositoryProvider) {
        return new WidgetsViewModel_Factory(dataManagerProvider, widgetsRepositoryProvider, wishlistRepositoryProvider);
    }

    // Lets a caller that already holds the three dependencies build the view model without going
    // through providers.
    public static WidgetsViewModel newInstance(DataManager dataManager, WidgetsRepository widgetsRepository,
            WishlistRepository wishlistRepository) {
        return new WidgetsViewModel(dataManager, widgetsRepository, wishlistRepository);
    }
}
