/*
 * Entry point on the fragment component that performs member injection of a SearchFiltersFragment.
 */
package com.cymerio.android.ui.listing.filters.searchfilters;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SearchFiltersFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SearchFiltersFragment_GeneratedInjector {
  /**
   * Called at most once per fragment instance, from inject() in the Hilt base class.
   */
  void injectSearchFiltersFragment(SearchFiltersFragment searchFiltersFragment);
}
