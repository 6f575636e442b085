/*
 * Declares the entry point through which the fragment component fills in PLFilterMixFragment's
 * injected members; Hilt_PLFilterMixFragment.inject casts its component to this interface to call
 * it.
 */
package com.cymerio.android.ui.listing.filters.panel.mix;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PLFilterMixFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PLFilterMixFragment_GeneratedInjector {
  void injectPLFilterMixFragment(PLFilterMixFragment pLFilterMixFragment);
}
