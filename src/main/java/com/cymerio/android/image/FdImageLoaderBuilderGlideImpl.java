/*
 * Glide-backed FdImageLoaderBuilder. A constructor binds a Glide RequestManager to a View,
 * Fragment, activity or Context; load creates a RequestBuilder from it; each option method wraps
 * one RequestOptions setting and applies it to that builder; fetch or into then starts the
 * request. Calling an option, fetch or into before load throws NullPointerException because
 * requestBuilder is still null.
 */
package com.cymerio.android.image;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

@SuppressWarnings("unchecked")
public class FdImageLoaderBuilderGlideImpl extends FdImageLoaderBuilder {
    /**
     * Glide.with ties the requests to the lifecycle of whatever was passed to the constructor.
     */
    private RequestManager requestManager;
    /**
     * Raw type, hence the unchecked suppression; null until load, then reassigned on each apply
     * because apply returns the builder to keep.
     */
    private RequestBuilder requestBuilder;

    FdImageLoaderBuilderGlideImpl(View view) {
        requestManager = Glide.with(view);
    }

    FdImageLoaderBuilderGlideImpl(Fragment fragment) {
        requestManager = Glide.with(fragment);
    }

    FdImageLoaderBuilderGlideImpl(FragmentActivity activity) {
        requestManager = Glide.with(activity);
    }

    FdImageLoaderBuilderGlideImpl(Context context) {
        requestManager = Glide.with(context);
    }


    @Override
    public FdImageLoaderBuilder error(@DrawableRes int error) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions = requestOptions.error(error);
        // A later option replaces an earlier one for the same setting, e.g. size(100, 100) then
        // sizeOriginal() loads at full size.
        requestBuilder = requestBuilder.apply(requestOptions);
        return this;
    }

    @Override
    public FdImageLoaderBuilder size(int width, int height) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions = requestOptions.override(width, height);
        requestBuilder = requestBuilder.apply(requestOptions);
        return this;
    }

    @Override
    public FdImageLoaderBuilder sizeOriginal() {
        RequestOptions requestOptions = new RequestOptions();
        // SIZE_ORIGINAL asks Glide for the image's own pixel size instead of the target view's
        // size.
        requestOptions = requestOptions.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        requestBuilder = requestBuilder.apply(requestOptions);
        return this;
    }

    @Override
    public FdImageLoaderBuilder fit() {
        // Sets nothing; size comes only from size, sizeOriginal or Glide's defaults.
        return this;
    }

    @Override
    public FdImageLoaderBuilder load(@Nullable String model) {
        // Starts a fresh builder, so any options applied before this call are dropped; a null
        // model goes to Glide as is.
        requestBuilder = requestManager
                .load(model);
        return this;
    }

    @Override
    public FdImageLoaderBuilder noFade() {
        RequestOptions requestOptions = new RequestOptions();
        // dontAnimate removes Glide's transition when the image is shown.
        requestOptions = requestOptions.dontAnimate();
        requestBuilder = requestBuilder.apply(requestOptions);
        return this;
    }

    @Override
    public void fetch() {
        // Loads into Glide's caches without a view, so a later into with the same model and
        // options can use the cached result.
        requestBuilder.preload();
    }

    @Override
    public void into(@NonNull ImageView target) {
        // Glide requires into to be called on the main thread.
        requestBuilder.into(target);
    }
}
