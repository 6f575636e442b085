/*
 * Entry point in the fragment component that Hilt_NotificationsPreferencesFragment casts its
 * component to, so it can inject a NotificationsPreferencesFragment.
 */
package com.cymerio.android.ui.notifications;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = NotificationsPreferencesFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface NotificationsPreferencesFragment_GeneratedInjector {
  /**
   * Receives the fragment itself, cast from its base type.
   */
  void injectNotificationsPreferencesFragment(
      NotificationsPreferencesFragment notificationsPreferencesFragment);
}
