/*
 * Entry point in the fragment component. Hilt_AppThemeFragment.inject casts its component to this
 * interface and calls injectAppThemeFragment to fill the fragment's members.
 */
package com.cymerio.android.ui.theme;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AppThemeFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AppThemeFragment_GeneratedInjector {
  void injectAppThemeFragment(AppThemeFragment appThemeFragment);
}
