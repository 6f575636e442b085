/*
 * Screen and view helpers. They build a device description string from build fields, screen type
 * and density bucket, read display size, check view visibility, place toasts near an anchor view,
 * swap colors for dark mode, capture the screen and start frame or vector animations. Several
 * helpers get the application context through FdApplication instead of a passed context, so the
 * application instance must exist before they are called. The opposite-color map is fetched once
 * when the class loads and is shared by all later calls.
 */
package com.cymerio.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.cymerio.android.ErrorLogManager;
import com.cymerio.android.FdApplication;
import com.cymerio.android.R;
import com.cymerio.android.ThemeManager;
import com.cymerio.android.ui.theme.DarkModeConfigHelper;

import java.util.Map;

public class ScreenUtils {

    /**
     * Values compared with the screen_type integer resource. isTablet treats any value other than
     * SCREEN_TYPE_PHONE as a tablet, unknown values included.
     */
    public final static int SCREEN_TYPE_PHONE = 1;
    public final static int SCREEN_TYPE_TABLET_NORMAL = 2;
    public final static int SCREEN_TYPE_TABLET_LARGE = 3;

    private static final Map<String, String> oppositeColorsMap = DarkModeConfigHelper.INSTANCE.getOppositeColorsMap();

    /**
     * Maps densityDpi to the first bucket whose upper bound is at or above it (120, 160, 213, 240,
     * 320, 480); e.g. 420 dpi gives xxhdpi and 560 gives xxxhdpi.
     */
    private static String getDensityBucket() {
        int density = ScreenUtils.getApplicationContext().getResources().getDisplayMetrics().densityDpi;

        if (density <= 120) {
            return "ldpi";
        } else if (density <= 160) {
            return "mdpi";
        } else if (density <= 213) {
            return "tvdpi";
        } else if (density <= 240) {
            return "hdpi";
        } else if (density <= 320) {
            return "xhdpi";
        } else if (density <= 480) {
            return "xxhdpi";
        } else {
            return "xxxhdpi";
        }
    }

    /**
     * Gives the offset that moves a CENTER-gravity toast from the screen centre to the anchor: the
     * anchor centre minus the root view centre, with y reduced further by the parent's height so
     * the toast sits higher. Example: root 1080x1920, anchor centred at (300, 400), parent height
     * 100 gives x = -(540-300) = -240 and y = -(960-400)-100 = -660. A null anchor, or one with no
     * visible part, gives (0, 0).
     */
    private static Point getToastOffset(View anchor) {
        //init with default, no offset values:
        int xOffset = 0;
        int yOffset = 0;

        if (anchor != null) {
            Rect anchorRect = new Rect();
            // The anchor's parent height is subtracted from the vertical offset as the toast's
            // height.
            int toastHeight = ((View)anchor.getParent()).getHeight();

            //the toast should have no offset so keeping the 0 values
            if (!anchor.getGlobalVisibleRect(anchorRect)){
                return new Point(xOffset, yOffset);
            }

            View rootView = anchor.getRootView();
            int rootViewCenterX = rootView.getRight() / 2;
            int rootViewCenterY = rootView.getBottom() / 2;
            int anchorViewCenterX = (anchorRect.right - anchorRect.left) / 2 + anchorRect.left;
            int anchorViewCenterY = (anchorRect.bottom - anchorRect.top) / 2 + anchorRect.top;

            if (anchorViewCenterY <= rootViewCenterY) {//anchor view is in the top part of the screen
                yOffset = -(rootViewCenterY - anchorViewCenterY) - toastHeight;
            } else { //anchor view is in the bottom part of the screen
                yOffset = (anchorViewCenterY - rootViewCenterY) - toastHeight;
            }

            if (anchorViewCenterX < rootViewCenterX) { //anchor view is in the left part of the screen
                xOffset = -(rootViewCenterX - anchorViewCenterX);
            }

            if (anchorViewCenterX >= rootViewCenterX) { //anchor view is in the right part of the screen
                xOffset = (anchorViewCenterX - rootViewCenterX);
            }
        }

        return new Point(xOffset, yOffset);
    }

    /**
     * Shows contentView as a short toast placed by getToastOffset.
     */
    public static void displayToastAboveView(@NonNull Context context, View anchor, View contentView) {
        Point toastOffset = getToastOffset(anchor);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, toastOffset.x, toastOffset.y);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(contentView);
        toast.show();
    }

    public static Context getApplicationContext() {
        return FdApplication.getAppInstance().getApplicationContext();
    }

    /**
     * Format is Android-Brand-Model_sdk_screenType_density. Spaces are removed and underscores
     * become hyphens inside brand and model, so the underscore separators stay unambiguous.
     * Example: brand "Acme", model "X 1_b", SDK 33, phone, 440 dpi gives
     * Android-Acme-X1-b_33_1_xxhdpi.
     */
    public static String getDeviceInfoValue() {
        String deviceType = "Android-";
        deviceType += Build.BRAND.replace(" ", "").replace("_", "-") + "-" + Build.MODEL.replace(" ", "").replace("_", "-");
        deviceType += "_" + Build.VERSION.SDK_INT + "_";
        deviceType += ScreenUtils.getScreenType(ScreenUtils.getApplicationContext()) + "_" + getDensityBucket();

        return deviceType;
    }

    public static int getDisplayHeight(Context context) {
        return getDisplaySize(context).y;
    }

    /**
     * Display.getSize gives the area available to the app, which can be smaller than the physical
     * screen when system bars are subtracted.
     */
    public static Point getDisplaySize(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    public static int getDisplayWidth(Context context) {
        return getDisplaySize(context).x;
    }

    /**
     * Returns the input unchanged in light mode, when the map is null or empty, or when the
     * upper-cased color has no entry; otherwise it returns the mapped counterpart. Lookup is upper
     * case, so "#ffffff" and "#FFFFFF" find the same entry, but an unmapped input comes back in
     * its original case.
     */
    public static String getOppositeColor(@Nullable String hexColor) {
        if (hexColor == null) return null;
        if (ThemeManager.INSTANCE.isLightModeOn()) return hexColor;
        String upperHexColor = hexColor.toUpperCase();
        return (oppositeColorsMap == null || oppositeColorsMap.isEmpty()) ? hexColor : (String) ObjectCoalescer.firstNonNull(oppositeColorsMap.get(upperHexColor), hexColor);
    }

    public static String getResolution() {
        DisplayMetrics metrics = ScreenUtils.getApplicationContext().getResources().getDisplayMetrics();
        // Height comes first, e.g. 2400x1080 for a portrait phone.
        return metrics.heightPixels + "x" + metrics.widthPixels;
    }

    /**
     * Takes the decor view's drawing cache and crops it to the visible window frame, which cuts
     * off areas outside that frame such as the status bar. Caching is turned off again before
     * returning. Null when there is no window or no cache bitmap.
     */
    @Nullable
    public static Bitmap getScreenCapture(@NonNull Activity activity) {
        Bitmap screen = null;
        Window w = activity.getWindow();
        if (w != null) {
            View v = w.getDecorView();

            v.setDrawingCacheEnabled(true);
            screen = v.getDrawingCache();

            if (screen != null) {
                Rect frame = new Rect();
                v.getWindowVisibleDisplayFrame(frame);
                try {
                    screen = Bitmap.createBitmap(screen, frame.left, frame.top, frame.right - frame.left, frame.bottom - frame.top);
                } catch (IllegalArgumentException ex) {
                    ErrorLogManager.logException("ScreenUtils", ex);
                    // If the crop rectangle does not fit the bitmap, the whole uncropped capture
                    // is kept as a separate copy, apart from the cache that is released below.
                    screen = screen.copy(screen.getConfig(), false);
                }
            }

            v.setDrawingCacheEnabled(false);
        }

        return screen;
    }

    public static int getScreenType(Context context) {
        // integer resource holding the screen type of the current configuration
        return context.getResources().getInteger(R.integer.screen_type);
    }

    public static boolean isTablet(Context context) {
        return getScreenType(context) != SCREEN_TYPE_PHONE;
    }

    /**
     * True only when the view and all its ancestors are shown and its global visible rect overlaps
     * the full screen size taken from system resources. The boolean from getGlobalVisibleRect is
     * ignored; an empty rect makes intersect return false.
     */
    public static boolean isVisible(View view) {
        if (view == null) {
            return false;
        }
        if (!view.isShown()) {
            return false;
        }
        final Rect actualPosition = new Rect();
        view.getGlobalVisibleRect(actualPosition);
        final Rect screen = new Rect(0, 0, Resources.getSystem().getDisplayMetrics().widthPixels, Resources.getSystem().getDisplayMetrics().heightPixels);
        return actualPosition.intersect(screen);
    }

    /**
     * A resource id of 0 keeps the drawable the view already has. Only an AnimationDrawable is
     * made visible and started; any other drawable leaves the view as it is.
     */
    public static void startFrameAnimation(@NonNull ImageView animatedImage, int drawableResId) {
        if (drawableResId != 0) {
            animatedImage.setImageResource(drawableResId);
        }
        Drawable animatedImageDrawable = animatedImage.getDrawable();
        if (animatedImageDrawable instanceof AnimationDrawable) {
            animatedImage.setVisibility(View.VISIBLE);
            ((AnimationDrawable)animatedImageDrawable).start();
        }
    }

    /**
     * Handles the platform AnimatedVectorDrawable and the AndroidX AnimatedVectorDrawableCompat,
     * which need different callback types. With hideOnEnd, the view becomes GONE when the
     * animation ends, and the callback clears all callbacks on that drawable, including any the
     * caller registered. Other drawable types are ignored.
     */
    public static void startVectorDrawableAnimation(@NonNull final ImageView animatedImage, int drawableResId, boolean hideOnEnd) {
        if (drawableResId != 0) {
            animatedImage.setImageResource(drawableResId);
        }
        Drawable animatedImageDrawable = animatedImage.getDrawable();
        if (animatedImageDrawable instanceof AnimatedVectorDrawable) {
            animatedImage.setVisibility(View.VISIBLE);
            if (hideOnEnd) {
                Animatable2.AnimationCallback animationCallback = new Animatable2.AnimationCallback() {
                    @Override
                    public void onAnimationEnd(Drawable drawable) {
                        ((AnimatedVectorDrawable)drawable).clearAnimationCallbacks();
                        animatedImage.setVisibility(View.GONE);
                    }
                };
                ((AnimatedVectorDrawable) animatedImageDrawable).registerAnimationCallback(animationCallback);
            }
            ((AnimatedVectorDrawable)animatedImageDrawable).start();
        } else if (animatedImageDrawable instanceof AnimatedVectorDrawableCompat) {
            animatedImage.setVisibility(View.VISIBLE);
            if (hideOnEnd) {
                androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback animationCallback = new androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback() {
                    @Override
                    public void onAnimationEnd(Drawable drawable) {
                        ((AnimatedVectorDrawableCompat)drawable).clearAnimationCallbacks();
                        animatedImage.setVisibility(View.GONE);
                    }
                };
                ((AnimatedVectorDrawableCompat)animatedImageDrawable).registerAnimationCallback(animationCallback);
            }
            ((AnimatedVectorDrawableCompat)animatedImageDrawable).start();
        }
    }

    /**
     * Text version of the toast helper: makeText keeps the system toast layout, and only the
     * position comes from getToastOffset.
     */
    public static void displayToastAboveView(@NonNull Context context, View anchor, CharSequence toastText) {
        Point toastOffset = getToastOffset(anchor);
        Toast toast = Toast.makeText(context, toastText, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, toastOffset.x, toastOffset.y);
        toast.show();
    }
}
