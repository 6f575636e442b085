/*
 * Entry point on the fragment component that Hilt_PLFilterHListsFragment.inject casts the
 * component to, then calls to fill the fields of a PLFilterHListsFragment.
 */
package com.cymerio.android.ui.listing.filters.panel.hlists;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = PLFilterHListsFragment.class)
@GeneratedEntryPoint
public interface PLFilterHListsFragment_GeneratedInjector {
  void injectPLFilterHListsFragment(PLFilterHListsFragment plFilterHListsFragment);
}
