/*
 * Declares the single method the fragment's component exposes; the fragment base class casts its
 * component to this type and calls it to fill in SocialAssociateFragment's members.
 */
package com.cymerio.android.section.account.social;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SocialAssociateFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SocialAssociateFragment_GeneratedInjector {
  void injectSocialAssociateFragment(SocialAssociateFragment socialAssociateFragment);
}
