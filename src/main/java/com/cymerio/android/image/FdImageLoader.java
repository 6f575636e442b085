/*
 * Chooses which FdImageLoaderBuilder implementation to create from one process-wide library name.
 * setImageLoaderLib stores the name, and each with overload switches on it: "glide_module" gives
 * FdImageLoaderBuilderGlideModuleImpl, while GLIDE or any other value gives
 * FdImageLoaderBuilderGlideImpl. The name is read at every with call, so a change affects only
 * builders created afterwards.
 */
package com.cymerio.android.image;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class FdImageLoader {

    public static final String GLIDE = "glide";

    /**
     * Starts as GLIDE, so with works before any setter call.
     */
    private static String imageLoaderLib = GLIDE;

    public static void setImageLoaderLib(String imageLoaderLib) {
        // Null or empty input is ignored and the previous choice kept, so the name can never
        // become empty or null.
        if(!TextUtils.isEmpty(imageLoaderLib)){
            FdImageLoader.imageLoaderLib = imageLoaderLib;
        }
    }

    public static FdImageLoaderBuilder with(View view){
        // A String switch throws on null, which cannot happen here because the setter rejects
        // null; unknown names fall through to default.
        switch (imageLoaderLib){
            case "glide_module":
                return new FdImageLoaderBuilderGlideModuleImpl(view);
            case GLIDE:
            default:
                return new FdImageLoaderBuilderGlideImpl(view);
        }
    }

    public static FdImageLoaderBuilder with(Fragment fragment) {
        switch (imageLoaderLib){
            case "glide_module":
                return new FdImageLoaderBuilderGlideModuleImpl(fragment);
            case GLIDE:
            default:
                return new FdImageLoaderBuilderGlideImpl(fragment);
        }
    }

    public static FdImageLoaderBuilder with(FragmentActivity activity) {
        switch (imageLoaderLib){
            case "glide_module":
                return new FdImageLoaderBuilderGlideModuleImpl(activity);
            case GLIDE:
            default:
                return new FdImageLoaderBuilderGlideImpl(activity);
        }
    }

    public static FdImageLoaderBuilder with(Context context) {
        switch (imageLoaderLib){
            case "glide_module":
                return new FdImageLoaderBuilderGlideModuleImpl(context);
            case GLIDE:
            default:
                return new FdImageLoaderBuilderGlideImpl(context);
        }
    }
}
