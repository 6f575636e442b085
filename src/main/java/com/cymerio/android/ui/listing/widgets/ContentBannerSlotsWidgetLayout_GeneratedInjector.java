/*
 * Declares an entry point in the view component through which a ContentBannerSlotsWidgetLayout
 * instance receives its injected members.
 */
package com.cymerio.android.ui.listing.widgets;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ContentBannerSlotsWidgetLayout.class
)
@GeneratedEntryPoint
@InstallIn(ViewComponent.class)
public interface ContentBannerSlotsWidgetLayout_GeneratedInjector {
  /**
   * Called at most once per layout instance, from Hilt_ContentBannerSlotsWidgetLayout.inject,
   * where the injected flag guards the call.
   */
  void injectContentBannerSlotsWidgetLayout(
      ContentBannerSlotsWidgetLayout contentBannerSlotsWidgetLayout);
}
