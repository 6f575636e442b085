/*
 * Declares a Hilt entry point for the fragment component; casting that component to this interface
 * and calling its single method injects dependencies into a ProfileFilterListFragment.
 */
package com.cymerio.android.ui.listing.profile.list;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ProfileFilterListFragment.class
)
public interface ProfileFilterListFragment_GeneratedInjector {
  void injectProfileFilterListFragment(ProfileFilterListFragment profileFilterListFragment);
}
