/*
 * Dagger factory that builds VideoPlayerViewModel with its no-argument constructor; create() hands
 * out one shared factory instance.
 */
package com.cymerio.android.ui.gallery;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VideoPlayerViewModel_Factory implements Factory<VideoPlayerViewModel> {
  @Override
  public VideoPlayerViewModel get() {
    // Each call builds a new view model, and nothing is cached.
    return newInstance();
  }

  public static VideoPlayerViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VideoPlayerViewModel newInstance() {
    return new VideoPlayerViewModel();
  }

  /**
   * The instance is created on the first create() call, and class initialization makes that
   * thread-safe.
   */
  private static final class InstanceHolder {
    static final VideoPlayerViewModel_Factory INSTANCE = new VideoPlayerViewModel_Factory();
  }
}
