/*
 * Hilt entry point in the fragment component through which that component injects a
 * DressingRoomCandidateAddCardFragment.
 */
package com.cymerio.android.ui.dressingroom.candidate;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DressingRoomCandidateAddCardFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DressingRoomCandidateAddCardFragment_GeneratedInjector {
  /**
   * Called only from inject() in the Hilt base class, at most once per instance.
   */
  void injectDressingRoomCandidateAddCardFragment(
      DressingRoomCandidateAddCardFragment dressingRoomCandidateAddCardFragment);
}
