/*
 * Entry point on the fragment component that injects the members of a
 * ProfileFilterCreateEditFragment.
 */
package com.cymerio.android.ui.listing.profile.create;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ProfileFilterCreateEditFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ProfileFilterCreateEditFragment_GeneratedInjector {
  /**
   * Invoked from the Hilt base class, guarded there so it runs at most once per fragment.
   */
  void injectProfileFilterCreateEditFragment(ProfileFilterCreateEditFragment profileFilterCreateEditFragment);
}
