/*
 * Hilt entry point in the fragment component. Hilt_NavRootFragment casts its generated component
 * to this type to inject NavRootFragment.
 */
package com.cymerio.android;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = NavRootFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface NavRootFragment_GeneratedInjector {
  void injectNavRootFragment(NavRootFragment navRootFragment);
}
