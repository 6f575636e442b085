/*
 * Entry point installed in FragmentComponent. Hilt_ProductsListingFragment casts its component to
 * this type and calls injectProductsListingFragment to populate the fragment's injected members.
 */
package com.cymerio.android.ui.listing;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ProductsListingFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ProductsListingFragment_GeneratedInjector {
  void injectProductsListingFragment(ProductsListingFragment productsListingFragment);
}
