/*
 * Base FrameLayout that injects its ContentBannerSlotsWidgetLayout subclass while the view is
 * being constructed. The constructor calls inject. inject lazily builds a ViewComponentManager,
 * takes its component, casts that to the injector interface and passes the view in. The injected
 * flag makes any later call to inject do nothing.
 */
package com.cymerio.android.ui.listing.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ContentBannerSlotsWidgetLayout extends FrameLayout implements GeneratedComponentManagerHolder {
  /**
   * Set on the first call to componentManager(), without any locking.
   */
  private ViewComponentManager componentManager;

  private boolean injected = false;

  Hilt_ContentBannerSlotsWidgetLayout(
      @NonNull Context context,
      @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Injection runs inside this constructor, so injected fields are already set when the subclass
    // constructor body starts.
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ViewComponentManager componentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((ContentBannerSlotsWidgetLayout_GeneratedInjector) generatedComponent()).injectContentBannerSlotsWidgetLayout(UnsafeCasts.<ContentBannerSlotsWidgetLayout>unsafeCast(this));
    }
  }
}
