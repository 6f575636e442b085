/*
 * Hilt entry point, installed in the fragment component, through which MediaGalleryFragment's
 * fields are injected.
 */
package com.cymerio.android.ui.gallery;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MediaGalleryFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MediaGalleryFragment_GeneratedInjector {
  /**
   * Called from inject() in the fragment's Hilt base class, once per fragment instance.
   */
  void injectMediaGalleryFragment(MediaGalleryFragment mediaGalleryFragment);
}
