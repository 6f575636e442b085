/*
 * Library-neutral fluent builder for loading one image: set the source with load, chain error,
 * size or sizeOriginal, fit and noFade as needed, then finish with fetch to preload or into to
 * show it in an ImageView.
 */
package com.cymerio.android.image;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FdImageLoaderBuilder {
    public abstract FdImageLoaderBuilder error(@DrawableRes int error);
    public abstract FdImageLoaderBuilder size(int width, int height);
    public abstract FdImageLoaderBuilder sizeOriginal();
    public abstract FdImageLoaderBuilder fit();
    /**
     * In the shown implementations load must be called before the option methods, fetch or into,
     * since they all work on the builder it creates.
     */
    public abstract FdImageLoaderBuilder load(@Nullable String model);
    public abstract FdImageLoaderBuilder noFade();
    public abstract void fetch();
    public abstract void into(@NonNull ImageView target);
}
