/*
 * Hilt entry point installed in the singleton component, through which the component injects
 * members into FdApplication.
 */
package com.cymerio.android;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = FdApplication.class
)
@GeneratedEntryPoint
public interface FdApplication_GeneratedInjector {
  void injectFdApplication(FdApplication arg0);
}
