/*
 * Hilt entry point in the fragment component; the generated base fragment casts its component to
 * this type and calls the method once to inject its fields.
 */
package com.cymerio.android.section.account.addpassword;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = AddPasswordFragment.class
)
public interface AddPasswordFragment_GeneratedInjector {
  void injectAddPasswordFragment(AddPasswordFragment unusedAddPasswordFragment);
}
