/*
 * Declares the injection method that Hilt's fragment component implements for ConsentMainFragment.
 * Hilt_ConsentMainFragment casts its component to this interface and calls the method once on
 * attach.
 */
package com.cymerio.android.ui.consent.main;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ConsentMainFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ConsentMainFragment_GeneratedInjector {
  void injectConsentMainFragment(ConsentMainFragment consentMainFragment);
}
