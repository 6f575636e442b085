/*
 * Entry point that the fragment component exposes. The base class casts its component to this
 * interface to inject the fields of ProfileStartOnboardingBottomSheetFragment.
 */
package com.cymerio.android.ui.listing.profile.start;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ProfileStartOnboardingBottomSheetFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ProfileStartOnboardingBottomSheetFragment_GeneratedInjector {
  void injectProfileStartOnboardingBottomSheetFragment(
      ProfileStartOnboardingBottomSheetFragment profileStartOnboardingBottomSheetFragment);
}
