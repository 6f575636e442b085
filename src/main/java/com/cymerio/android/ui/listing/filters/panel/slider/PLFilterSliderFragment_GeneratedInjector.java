/*
 * Declares the entry point the fragment component uses to fill in PLFilterSliderFragment's
 * injected members; Hilt_PLFilterSliderFragment.inject casts its component to this interface to
 * reach it.
 */
package com.cymerio.android.ui.listing.filters.panel.slider;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PLFilterSliderFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PLFilterSliderFragment_GeneratedInjector {
  void injectPLFilterSliderFragment(PLFilterSliderFragment pLFilterSliderFragment);
}
