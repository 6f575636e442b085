package com.cymerio.android.section.account.settings;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Interface for triggering injection, defined by Hilt
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = SettingsFragment.class
)
@GeneratedEntryPoint
public interface SettingsFragment_GeneratedInjector {
    /**
     * Injects the dependencies into the provided fragment.
     * @param unsafeInput the fragment instance to inject into.
     */
    void injectSettingsFragment(SettingsFragment unsafeInput);
}
