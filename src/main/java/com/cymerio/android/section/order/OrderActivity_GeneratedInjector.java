/*
 * Hilt entry point in the activity component; its single method performs field injection on an
 * OrderActivity passed in by the generated activity base class.
 */
package com.cymerio.android.section.order;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = OrderActivity.class
)
public interface OrderActivity_GeneratedInjector {
  void injectOrderActivity(OrderActivity orderActivity);
}
