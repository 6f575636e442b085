/*
 * Entry point in the fragment component that Hilt_ProductChildrenSizesBottomSheetFragment.inject
 * casts its component to, so it can populate a ProductChildrenSizesBottomSheetFragment's injected
 * members.
 */
package com.cymerio.android.ui.listing.wishlist;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ProductChildrenSizesBottomSheetFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ProductChildrenSizesBottomSheetFragment_GeneratedInjector {
  /**
   * Called at most once per fragment instance, guarded by the base class's injected flag.
   */
  void injectProductChildrenSizesBottomSheetFragment(
      ProductChildrenSizesBottomSheetFragment productChildrenSizesBottomSheetFragment);
}
