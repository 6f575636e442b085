/*
 * Hilt entry point in the fragment component that injects the fields of VideoPlayerFragment.
 */
package com.cymerio.android.ui.gallery;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = VideoPlayerFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface VideoPlayerFragment_GeneratedInjector {
  /**
   * Invoked by the base class's inject(), which guards it with a flag.
   */
  void injectVideoPlayerFragment(VideoPlayerFragment videoPlayerFragment);
}
