/*
 * Dagger factory that supplies the Boolean bound under Hilt's view-model key-set qualifier for
 * VideoPlayerViewModel. It delegates to KeyModule.provide(), and create() always hands out the
 * same factory instance.
 */
package com.cymerio.android.ui.gallery;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class VideoPlayerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result of provide() to satisfy Factory<Boolean>.
    return provide();
  }

  public static VideoPlayerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VideoPlayerViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder: the single instance is built when create() first loads this class.
   */
  private static final class InstanceHolder {
    static final VideoPlayerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VideoPlayerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
