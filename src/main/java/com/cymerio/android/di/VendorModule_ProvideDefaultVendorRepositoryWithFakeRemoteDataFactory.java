/*
 * Supplies the VendorRepository bound under the VendorRepositoryDefaultWithFakeRemoteData
 * qualifier by calling the matching VendorModule provider. The qualifier keeps this binding apart
 * from the plain default one, since both produce the same VendorRepository type. create always
 * hands out one shared factory, and get goes through the static provide method.
 */
package com.cymerio.android.di;

import com.cymerio.android.repositories.vendor.VendorRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.hilt.android.scopes.ActivityRetainedScoped")
@QualifierMetadata("com.cymerio.android.di.VendorModule.VendorRepositoryDefaultWithFakeRemoteData")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VendorModule_ProvideDefaultVendorRepositoryWithFakeRemoteDataFactory implements Factory<VendorRepository> {
  @Override
  public VendorRepository get() {
    return provideDefaultVendorRepositoryWithFakeRemoteData();
  }

  public static VendorModule_ProvideDefaultVendorRepositoryWithFakeRemoteDataFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VendorRepository provideDefaultVendorRepositoryWithFakeRemoteData() {
    return Preconditions.checkNotNullFromProvides(VendorModule.INSTANCE.provideDefaultVendorRepositoryWithFakeRemoteData());
  }

  private static final class InstanceHolder {
    /**
     * Holder-class idiom: the JVM builds INSTANCE once, on the first create call, and class
     * initialization makes that thread-safe without locking.
     */
    static final VendorModule_ProvideDefaultVendorRepositoryWithFakeRemoteDataFactory INSTANCE = new VendorModule_ProvideDefaultVendorRepositoryWithFakeRemoteDataFactory();
  }
}
