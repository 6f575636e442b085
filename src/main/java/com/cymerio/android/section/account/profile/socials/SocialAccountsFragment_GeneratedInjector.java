/*
 * Entry point installed in the fragment component; the Hilt base class casts the component to it
 * and calls its inject method once, on first attach.
 */
package com.cymerio.android.section.account.profile.socials;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SocialAccountsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SocialAccountsFragment_GeneratedInjector {
  void injectSocialAccountsFragment(SocialAccountsFragment socialAccountsFragment);
}
