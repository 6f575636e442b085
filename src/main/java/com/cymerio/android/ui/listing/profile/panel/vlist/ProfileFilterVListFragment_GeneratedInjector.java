/*
 * Entry point that the fragment component exposes. The base class casts its component to this type
 * to inject the fields of ProfileFilterVListFragment.
 */
package com.cymerio.android.ui.listing.profile.panel.vlist;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ProfileFilterVListFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ProfileFilterVListFragment_GeneratedInjector {
  void injectProfileFilterVListFragment(ProfileFilterVListFragment profileFilterVListFragment);
}
