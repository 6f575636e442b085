/*
 * Entry point installed in the fragment component. Hilt_ThankYouFragmentV3.inject casts its
 * component to this interface and calls the method below to fill the fragment's injected fields.
 */
package com.cymerio.android.ui.thankyou;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ThankYouFragmentV3.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ThankYouFragmentV3_GeneratedInjector {
  void injectThankYouFragmentV3(ThankYouFragmentV3 thankYouFragmentV3);
}
