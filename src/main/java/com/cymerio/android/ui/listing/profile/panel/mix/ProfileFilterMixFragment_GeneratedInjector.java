/*
 * Entry point installed in the fragment component; its single method performs member injection on
 * a ProfileFilterMixFragment when Hilt_ProfileFilterMixFragment.inject casts the component to this
 * type.
 */
package com.cymerio.android.ui.listing.profile.panel.mix;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ProfileFilterMixFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ProfileFilterMixFragment_GeneratedInjector {
  void injectProfileFilterMixFragment(ProfileFilterMixFragment profileFilterMixFragment);
}
