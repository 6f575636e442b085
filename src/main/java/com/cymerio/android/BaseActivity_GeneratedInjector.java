/*
 * Hilt entry point in the activity component through which a BaseActivity instance receives its
 * injected members.
 */
package com.cymerio.android;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BaseActivity.class
)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface BaseActivity_GeneratedInjector {
  void injectBaseActivity(BaseActivity baseActivity);
}
