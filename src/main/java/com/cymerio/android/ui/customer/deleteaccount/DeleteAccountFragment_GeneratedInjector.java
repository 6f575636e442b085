/*
 * Declares the entry point, installed in the fragment component, that Hilt_DeleteAccountFragment
 * casts its component to in order to inject a DeleteAccountFragment's members.
 */
package com.cymerio.android.ui.customer.deleteaccount;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = DeleteAccountFragment.class
)
public interface DeleteAccountFragment_GeneratedInjector {
  void injectDeleteAccountFragment(DeleteAccountFragment deleteAccountFragment);
}
