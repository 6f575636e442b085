/*
 * Declares the method through which the fragment-level Hilt component injects the fields of an
 * AccountMenuFragment; Hilt_AccountMenuFragment casts its component to this type.
 */
package com.cymerio.android.ui.customer;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AccountMenuFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AccountMenuFragment_GeneratedInjector {
  void injectAccountMenuFragment(AccountMenuFragment accountMenuFragment);
}
