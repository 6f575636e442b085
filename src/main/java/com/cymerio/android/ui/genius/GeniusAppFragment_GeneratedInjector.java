/*
 * Hilt entry point, installed in the fragment component, through which GeniusAppFragment's fields
 * are injected.
 */
package com.cymerio.android.ui.genius;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = GeniusAppFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface GeniusAppFragment_GeneratedInjector {
  /**
   * Reached only through inject() in the fragment's Hilt base class.
   */
  void injectGeniusAppFragment(GeniusAppFragment geniusAppFragment);
}
