/*
 * Entry point that Hilt installs in the fragment component. The generated fragment base casts its
 * component to this interface and calls the single method to inject fields into the fragment.
 */
package com.cymerio.android.section.shop.listing.widgets;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ProductsWidgetsListingFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ProductsWidgetsListingFragment_GeneratedInjector {
  void injectProductsWidgetsListingFragment(ProductsWidgetsListingFragment productsWidgetsListingFragment);
}
