/*
 * Entry point installed in the fragment component, so that component implements it; the Hilt base
 * fragment casts its component to this type and calls the method to fill the fragment's injected
 * members.
 */
package com.cymerio.android.ui.pdp.inserts;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PdpInsertsBottomSheetFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface PdpInsertsBottomSheetFragment_GeneratedInjector {
  void injectPdpInsertsBottomSheetFragment(
      PdpInsertsBottomSheetFragment pdpInsertsBottomSheetFragment);
}
