/*
 * Entry point for the fragment component; the Hilt base class casts the component to this
 * interface and calls it to inject ShopInShopHomeFragment.
 */
package com.cymerio.android.ui.shopinshop;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ShopInShopHomeFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface ShopInShopHomeFragment_GeneratedInjector {
  void injectShopInShopHomeFragment(ShopInShopHomeFragment shopInShopHomeFragment);
}
