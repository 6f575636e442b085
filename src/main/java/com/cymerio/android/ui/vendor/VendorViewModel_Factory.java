/*
 * Dagger factory that builds a VendorViewModel from a VendorRepository and a SavedStateHandle. get
 * pulls one of each from their providers on every call and passes them to newInstance, so each
 * call gives a new view model with no caching.
 */
package com.cymerio.android.ui.vendor;

import androidx.lifecycle.SavedStateHandle;

import com.cymerio.android.repositories.vendor.VendorRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.cymerio.android.di.VendorModule.VendorRepositoryDefault")
@DaggerGenerated
public final class VendorViewModel_Factory implements Factory<VendorViewModel> {
  /**
   * The qualifier metadata names which VendorRepository binding supplies this provider.
   */
  private final Provider<VendorRepository> vendorRepositoryProvider;

  /**
   * Provider for the view model's saved state; a fresh value is pulled on each get.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public VendorViewModel_Factory(Provider<VendorRepository> vendorRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.vendorRepositoryProvider = vendorRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public VendorViewModel get() {
    // Arguments follow the constructor's order: repository first, then saved state.
    return newInstance(vendorRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static VendorViewModel_Factory create(Provider<VendorRepository> vendorRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new VendorViewModel_Factory(vendorRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * Static so a caller with both values can build the view model without a factory instance.
   */
  public static VendorViewModel newInstance(VendorRepository vendorRepository,
      SavedStateHandle savedStateHandle) {
    return new VendorViewModel(vendorRepository, savedStateHandle);
  }
}
