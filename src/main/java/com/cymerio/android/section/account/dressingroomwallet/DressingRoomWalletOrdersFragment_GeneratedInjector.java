/*
 * Hilt entry point installed in the fragment component; Hilt_DressingRoomWalletOrdersFragment
 * casts its component to this type and calls the one method to inject the fragment's fields.
 */
package com.cymerio.android.section.account.dressingroomwallet;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DressingRoomWalletOrdersFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DressingRoomWalletOrdersFragment_GeneratedInjector {
  void injectDressingRoomWalletOrdersFragment(
      DressingRoomWalletOrdersFragment dressingRoomWalletOrdersFragment);
}
