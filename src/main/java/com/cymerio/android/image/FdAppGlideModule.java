/*
 * Empty @GlideModule application module, so Glide's annotation processing finds an app-level
 * module using default settings.
 */
package com.cymerio.android.image;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class FdAppGlideModule extends AppGlideModule {
}
