/*
 * Image view that draws a centred placeholder until a real image drawable is set, animating the
 * placeholder by changing its level on every frame. The placeholder and a looping alpha animation
 * are created once at construction and only read by onDraw. The content description can come from
 * a localization key, either from the layout attribute or later from code.
 */
package com.cymerio.android.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;

import com.cymerio.android.R;
import com.cymerio.android.content.DataManager;

public class FdImageView extends AppCompatImageView {

    private Drawable placeholderDrawable;
    private Animation fadeAnimation;
    private Transformation transformation;

    public FdImageView(Context context) {
        this(context, null);
    }

    public FdImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FdImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * A null key yields an empty string without any lookup.
     */
    private String localize(String key) {
        return key == null ? "" : DataManager.getInstance().getLocalization(key);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // In the layout editor nothing is initialised, so placeholderDrawable stays null and
        // onDraw skips the placeholder.
        if (isInEditMode())
            return;

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FdImageView);
        placeholderDrawable = ta.getDrawable(R.styleable.FdImageView_placeholderImage);
        setContentDescriptionKey(ta.getString(R.styleable.FdImageView_contentDescriptionKey));
        ta.recycle();

        if (placeholderDrawable == null)
            placeholderDrawable = context.getDrawable(R.drawable.loading_knot);

        // The alpha is never applied to the view; onDraw only reads it as it ramps linearly from 0
        // to 1 over 2000 ms, restarting forever.
        fadeAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeAnimation.setRepeatMode(Animation.RESTART);
        fadeAnimation.setRepeatCount(Animation.INFINITE);
        fadeAnimation.setDuration(2000);
        fadeAnimation.setInterpolator(new LinearInterpolator());
        fadeAnimation.setStartTime(Animation.START_ON_FIRST_FRAME);

        transformation = new Transformation();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        // The placeholder shows only while no drawable is set, and once one is, the redraw loop
        // below is no longer rescheduled.
        if (placeholderDrawable == null || getDrawable() != null)
            return;

        // Centres the placeholder at its minimum size; for example, a 200 px wide view and a 48 px
        // wide placeholder give left = 100 - 24 = 76.
        int leftOffset = getWidth() / 2 - placeholderDrawable.getMinimumWidth() / 2;
        int topOffset = getHeight() / 2 - placeholderDrawable.getMinimumHeight() / 2;
        placeholderDrawable.setBounds(leftOffset, topOffset, leftOffset + placeholderDrawable.getMinimumWidth(), topOffset + placeholderDrawable.getMinimumHeight());

        placeholderDrawable.draw(canvas);

        // drive the placeholder's level from the animation while no image is set
        long time = getDrawingTime();
        fadeAnimation.getTransformation(time, transformation);
        float alpha = transformation.getAlpha();
        // Levels span 0 to 10000, so halfway through the 2000 ms cycle an alpha of 0.5 gives level
        // 5000.
        placeholderDrawable.setLevel((int) (alpha * 10000));
        // Schedules the next frame, which re-enters onDraw and advances the level again.
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void setContentDescriptionKey(@Nullable String key) {
        // Null or empty keys leave the current content description untouched.
        if (!TextUtils.isEmpty(key))
            setContentDescription(localize(key));
    }
}
