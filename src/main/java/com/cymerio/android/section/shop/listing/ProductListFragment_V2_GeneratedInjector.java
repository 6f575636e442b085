/*
 * Entry point installed in FragmentComponent; Hilt_ProductListFragment_V2.inject casts the
 * fragment's component to this type to inject a ProductListFragment_V2.
 */
package com.cymerio.android.section.shop.listing;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ProductListFragment_V2.class
)
public interface ProductListFragment_V2_GeneratedInjector {
  void injectProductListFragment_V2(ProductListFragment_V2 productListFragment_V2);
}
