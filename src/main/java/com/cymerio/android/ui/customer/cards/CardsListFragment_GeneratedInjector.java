/*
 * Declares the entry point, installed in the fragment component, through which
 * Hilt_CardsListFragment casts its component to inject a CardsListFragment's members.
 */
package com.cymerio.android.ui.customer.cards;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = CardsListFragment.class
)
public interface CardsListFragment_GeneratedInjector {
  void injectCardsListFragment(CardsListFragment cardsListFragment);
}
