/*
 * Injects dependencies into the activity once, when its context first becomes available. The
 * constructor registers a listener that calls inject(). inject() then takes the component from the
 * activity's GeneratedComponentManagerHolder and passes this instance, cast to OrderActivity, to
 * injectOrderActivity.
 */
package com.cymerio.android.section.order;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cymerio.android.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class InjectableOrderActivity extends BaseActivity {

    // Ensures we only inject a single time.
    private boolean injected = false;

    InjectableOrderActivity() {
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
        if (!injected) {
            // The flag is set before injecting, so any later call, including a nested one during
            // injection, returns at once.
            injected = true;
            ((OrderActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(InjectableOrderActivity.this)).generatedComponent()).injectOrderActivity((OrderActivity) UnsafeCasts.unsafeCast(InjectableOrderActivity.this));
        }
    }
}
