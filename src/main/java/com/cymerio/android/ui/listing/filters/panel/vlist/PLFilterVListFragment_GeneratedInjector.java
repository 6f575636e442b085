/*
 * Entry point, installed in the fragment component, through which
 * Hilt_PLFilterVListFragment.inject casts its component and fills a PLFilterVListFragment's
 * fields.
 */
package com.cymerio.android.ui.listing.filters.panel.vlist;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = PLFilterVListFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PLFilterVListFragment_GeneratedInjector {
    void injectPLFilterVListFragment(PLFilterVListFragment p0);
}
