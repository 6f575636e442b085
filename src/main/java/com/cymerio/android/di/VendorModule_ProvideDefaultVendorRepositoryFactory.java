/*
 * Supplies the VendorRepository bound under the VendorRepositoryDefault qualifier by delegating to
 * the VendorModule singleton's provider method. The activity-retained scope is only recorded as
 * metadata. Scoping happens in the component that wraps this factory, since get calls the module
 * every time.
 */
package com.cymerio.android.di;

import com.cymerio.android.repositories.vendor.VendorRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.hilt.android.scopes.ActivityRetainedScoped")
@QualifierMetadata("com.cymerio.android.di.VendorModule.VendorRepositoryDefault")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VendorModule_ProvideDefaultVendorRepositoryFactory implements Factory<VendorRepository> {
  @Override
  public VendorRepository get() {
    return provideDefaultVendorRepository();
  }

  public static VendorModule_ProvideDefaultVendorRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VendorRepository provideDefaultVendorRepository() {
    // A null from the module method makes checkNotNullFromProvides throw, so a null is never
    // handed to the graph.
    return Preconditions.checkNotNullFromProvides(VendorModule.INSTANCE.provideDefaultVendorRepository());
  }

  private static final class InstanceHolder {
    static final VendorModule_ProvideDefaultVendorRepositoryFactory INSTANCE = new VendorModule_ProvideDefaultVendorRepositoryFactory();
  }
}
