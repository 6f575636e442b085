/*
 * Hilt entry point on the fragment component that injects GeniusOnboardingFragment.
 * Hilt_GeniusOnboardingFragment.inject casts its component to this interface and calls it once per
 * instance.
 */
package com.cymerio.android.ui.genius;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = GeniusOnboardingFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface GeniusOnboardingFragment_GeneratedInjector {
  void injectGeniusOnboardingFragment(GeniusOnboardingFragment geniusOnboardingFragment);
}
