/*
 * Performs one-time Hilt injection for the shop activity: the constructor registers a
 * context-available listener, and that listener's call to inject looks up the generated component
 * through this instance and passes it to the ShopActivity injector.
 */
package com.cymerio.android.section.shop;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cymerio.android.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of ShopActivity that injects it once its context is available.
 */
abstract class ShopBaseActivity extends BaseActivity {

    /**
     * Ensures the generated injector runs at most once, even if inject is called again later.
     */
    private boolean injected3 = false;

    ShopBaseActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (!injected3) {
            // The flag is set before injecting; the cast below throws ClassCastException unless
            // this instance is a ShopActivity.
            injected3 = true;
            ((ShopActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this))
                    .generatedComponent()).injectShopActivity((ShopActivity) UnsafeCasts.<ShopBaseActivity>unsafeCast(this));

        }
    }
}
