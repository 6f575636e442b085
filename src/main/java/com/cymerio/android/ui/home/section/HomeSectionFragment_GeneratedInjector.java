/*
 * Entry point installed in FragmentComponent. Hilt_HomeSectionFragment casts its component to this
 * type and calls injectHomeSectionFragment to fill the fragment's injected members.
 */
package com.cymerio.android.ui.home.section;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = HomeSectionFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface HomeSectionFragment_GeneratedInjector {
  void injectHomeSectionFragment(HomeSectionFragment homeSectionFragment);
}
