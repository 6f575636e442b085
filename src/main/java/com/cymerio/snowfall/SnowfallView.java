/*
 * Animates a fixed set of flakes that fall, drift sideways and restart above the top after passing
 * the bottom. onSizeChanged builds the set, reset randomizes one flake, and onDraw moves every
 * flake one step per frame, asking for the next frame while any flake still moves. The falling
 * flag decides whether a flake that has left the screen restarts.
 */
package com.cymerio.snowfall;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Snowflakes falling over the screen: white dots, or the configured image once it is loaded.
 * After stopFalling the flakes on screen fall out and no new ones start.
 */
public class SnowfallView extends View {

    /**
     * Optional look of the flakes, read from the app decoration config. The image is loaded by
     * the decoration task and handed over as a bitmap.
     */
    public static class Params {
        @SerializedName("image_url")
        @Nullable
        private String imageUrl;

        /**
         * Transient, so Gson leaves it out when reading the config; it arrives only through
         * setBitmap.
         */
        @Nullable
        private transient Bitmap bitmap;

        @Nullable
        public String getImageUrl() {
            return imageUrl;
        }

        public void setBitmap(@Nullable Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }

    private static final int FLAKE_COUNT = 150;

    private static class Flake {
        float x;
        float y;
        float size;
        float speed;
        float drift;
        int alpha;
    }

    private final Random random = new Random();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Flake> flakes = new ArrayList<>();
    private final RectF imageBounds = new RectF();
    /**
     * Read from the params once, in the constructor, so a bitmap set on the params later does not
     * reach this view.
     */
    @Nullable
    private final Bitmap image;
    @Nullable
    private final Rect imageSource;
    private final float density;
    private boolean falling = true;

    public SnowfallView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, null);
    }

    public SnowfallView(Context context, @Nullable AttributeSet attrs, @Nullable Params params) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setColor(Color.WHITE);
        image = params != null ? params.bitmap : null;
        imageSource = image != null ? new Rect(0, 0, image.getWidth(), image.getHeight()) : null;
    }

    /**
     * Lets the flakes on screen fall out; none start again.
     */
    public void stopFalling() {
        falling = false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        flakes.clear();
        // A zero width or height leaves the list empty, so onDraw draws nothing and requests no
        // further frame.
        if (w > 0 && h > 0) {
            for (int i = 0; i < FLAKE_COUNT; i++) {
                Flake flake = new Flake();
                reset(flake, w);
                // Replaces the above-the-top start that reset gives, so the flakes already cover
                // the screen on the first frame instead of all entering together.
                flake.y = random.nextFloat() * h;
                flakes.add(flake);
            }
        }
    }

    private void reset(Flake flake, int width) {
        flake.x = random.nextFloat() * width;
        // With density 2: size 4 to 16 px, speed 2 to 8 px per frame, drift -1 to 1 px per frame,
        // and alpha 150 to 255, since nextInt(106) gives 0 to 105.
        flake.size = (2 + random.nextFloat() * 6) * density;
        flake.y = -flake.size;
        flake.speed = (1 + random.nextFloat() * 3) * density;
        flake.drift = (random.nextFloat() - 0.5f) * density;
        flake.alpha = 150 + random.nextInt(106);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        boolean anyOnScreen = false;
        for (Flake flake : flakes) {
            // A flake counts as gone once y is more than its size below the bottom edge, where
            // neither the dot nor the image reaches the screen.
            if (flake.y > height + flake.size) {
                if (!falling) {
                    continue;
                }
                reset(flake, width);
            }
            flake.y += flake.speed;
            flake.x += flake.drift;
            anyOnScreen = true;
            paint.setAlpha(flake.alpha);
            // An image flake fills a square with sides of 2 × size, while a dot's diameter is
            // size, so image flakes look twice as large.
            if (image != null) {
                imageBounds.set(flake.x - flake.size, flake.y - flake.size, flake.x + flake.size, flake.y + flake.size);
                canvas.drawBitmap(image, imageSource, imageBounds, paint);
            } else {
                canvas.drawCircle(flake.x, flake.y, flake.size / 2, paint);
            }
        }
        if (anyOnScreen) {
            // After stopFalling, once every flake has passed the bottom, no frame is requested and
            // drawing stops until something invalidates the view again.
            postInvalidateOnAnimation();
        }
    }
}
