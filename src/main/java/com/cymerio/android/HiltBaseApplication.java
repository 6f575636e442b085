/*
 * Gives an Application a singleton Dagger component through an ApplicationComponentManager whose
 * supplier builds it with this application as the ApplicationContextModule context. onCreate
 * injects the application, cast to FdApplication, once through that component before calling
 * super.onCreate.
 */
package com.cymerio.android;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltBaseApplication extends Application implements GeneratedComponentManagerHolder {

  /**
   * Built at construction, so the manager exists before onCreate; the supplier captures
   * HiltBaseApplication.this for the context module.
   */
  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          return DaggerFdApplication_HiltComponents_SingletonC.builder()
              .applicationContextModule(new ApplicationContextModule(HiltBaseApplication.this)).build();
        }
      });

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  /**
   * Set before injecting, so repeated calls inject only once.
   */
  private boolean injected = false;

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((FdApplication_GeneratedInjector) generatedComponent()).injectFdApplication(
          UnsafeCasts.<FdApplication>unsafeCast(this));
    }
  }

  @Override
  public void onCreate() {
    // Inject the field in Application.onCreate()
    hiltInternalInject();
    // Called after injection, so a subclass overriding onCreate sees injected fields once its
    // super call returns.
    super.onCreate();
  }
}
