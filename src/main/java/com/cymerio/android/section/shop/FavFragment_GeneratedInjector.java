/*
 * Hilt entry point for FavFragment, installed in the fragment component; its single method lets
 * the component inject FavFragment's dependencies.
 */
package com.cymerio.android.section.shop;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FavFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FavFragment_GeneratedInjector {
  void injectFavFragment(FavFragment favFragment);
}
