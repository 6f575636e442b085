/*
 * Entry point in the fragment component. The bottom sheet base class casts its component to this
 * type to inject the fragment.
 */
package com.cymerio.android.ui.listing.filters;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PLFilterBottomSheetFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PLFilterBottomSheetFragment_GeneratedInjector {
  void injectPLFilterBottomSheetFragment(PLFilterBottomSheetFragment plFilterBottomSheetFragment);
}
