/*
 * Button with a loading state, in which its label becomes a localized loading text or empty, its
 * left and right compound drawables are removed, and a loading drawable is drawn over it. A
 * loading drawable that is Animatable animates itself; any other is driven by a looping alpha
 * animation whose value onDraw maps to the drawable's level on each frame. startLoading and
 * stopLoading toggle the loading flag and save and restore the compound drawables between them.
 * The flag survives instance-state saving inside a Bundle.
 */
package com.cymerio.android.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.cymerio.android.R;
import com.cymerio.android.content.DataManager;

import java.util.Arrays;

public class FdProgressButton extends FdButton {

    private static final String KEY_SUPER_STATE = "KEY_SUPER_STATE";
    private static final String KEY_IS_LOADING = "KEY_IS_LOADING";

    private Drawable loadingDrawable;
    private Drawable[] savedDrawables;
    private Animation loadingAnimation;
    private Transformation transformation;

    private String loadingTextKey;
    private String idleTextKey;

    private boolean disableClickWhileLoading;
    private boolean loadingDrawableAnimatable;
    private boolean loading;

    public FdProgressButton(Context context) {
        super(context, null);
        initAttributes(context, null);
    }

    public FdProgressButton(Context context, AttributeSet attrs) {
        // Passes the platform button style as the default style attribute.
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public FdProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet atts) {
        TypedArray tr = context.obtainStyledAttributes(atts, R.styleable.FdProgressButton);
        // Styleable entries are read by position here; only disableClickWhileLoading uses its
        // named constant.
        if (tr.hasValue(3)) {
            setLoadingDrawable(tr.getDrawable(3));
        }
        if (tr.hasValue(4)) {
            setLoadingTextKey(tr.getString(4));
        }

        String contentDescription = tr.getString(0);
        if (!TextUtils.isEmpty(contentDescription))
            setContentDescriptionKey(contentDescription);
        if (tr.hasValue(2)) {
            loading = tr.getBoolean(2, false);
        }
        if (tr.hasValue(R.styleable.FdProgressButton_disableClickWhileLoading)) {
            disableClickWhileLoading = tr.getBoolean(R.styleable.FdProgressButton_disableClickWhileLoading, false);
        }
        tr.recycle();

        // One of these always runs, so the text, compound drawables and clickability match the
        // initial flag from the start.
        if (loading) {
            startLoading();
        } else {
            stopLoading();
        }
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (loadingDrawable == null || !loading)
            return;

        // Saving and restoring keeps the translation from affecting later drawing on the same
        // canvas.
        canvas.save();
        int leftOffset = getWidth() / 2 - loadingDrawable.getMinimumWidth() / 2;
        // With text, the loader sits flush against the right edge: for a 300 px wide button and a
        // 40 px drawable it is drawn at x = 260, while with empty text it is centred at x = 130.
        int rightOffset = getWidth() - loadingDrawable.getMinimumWidth();
        int topOffset = getHeight() / 2 - loadingDrawable.getMinimumHeight() / 2;

        if (getText().equals(""))
            canvas.translate(leftOffset, topOffset);
        else
            canvas.translate(rightOffset, topOffset);
        loadingDrawable.draw(canvas);
        canvas.restore();

        // Animatable drawables animate themselves, so no level update or redraw is scheduled for
        // them.
        if (loadingDrawableAnimatable) {
            return;
        }
        long time = getDrawingTime();
        loadingAnimation.getTransformation(time, transformation);
        float alpha = transformation.getAlpha();
        // Maps the 0-to-1 alpha to a level from 0 to 10000, then requests the next frame to
        // continue the cycle.
        loadingDrawable.setLevel((int) (alpha * 10000));
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Expects the Bundle built by onSaveInstanceState below; the saved flag is reapplied
        // through startLoading or stopLoading so the text and drawables follow it.
        final Bundle bundleState = (Bundle) state;
        Parcelable superState = bundleState.getParcelable(KEY_SUPER_STATE);
        super.onRestoreInstanceState(superState);
        boolean isLoading = bundleState.getBoolean(KEY_IS_LOADING);

        if (isLoading)
            startLoading();
        else
            stopLoading();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundleState = new Bundle();
        bundleState.putParcelable(KEY_SUPER_STATE, super.onSaveInstanceState());
        bundleState.putBoolean(KEY_IS_LOADING, isLoading());
        return bundleState;
    }

    @Override
    public void setContentDescriptionKey(@Nullable String key) {
        if (!TextUtils.isEmpty(key)) {
            setContentDescription(DataManager.getInstance().getLocalization(key));
        }
    }

    public void setLoadingDrawable(Drawable drawable) {
        loadingDrawable = drawable;
        // The drawable must be non-null; its bounds are fixed at the origin with intrinsic size,
        // and onDraw positions it by translating the canvas.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        loadingDrawableAnimatable = drawable instanceof Animatable;
        // The animation and transformation are created only for non-animatable drawables, which is
        // why onDraw returns before using them in the Animatable case.
        if (!loadingDrawableAnimatable) {
            loadingAnimation = new AlphaAnimation(0.0f, 1.0f);
            loadingAnimation.setRepeatMode(Animation.RESTART);
            loadingAnimation.setRepeatCount(Animation.INFINITE);
            loadingAnimation.setDuration(2000);
            loadingAnimation.setInterpolator(new LinearInterpolator());
            loadingAnimation.setStartTime(Animation.START_ON_FIRST_FRAME);

            transformation = new Transformation();
        }
    }

    public void setLoadingTextKey(String textKey) {
        loadingTextKey = textKey;
    }

    @Override
    public void setTextKey(String textKey, Object... formatArgs) {
        super.setTextKey(textKey, formatArgs);
        // Recording the key lets stopLoading restore this label after startLoading has replaced
        // it.
        idleTextKey = textKey;
    }

    public void startLoading() {
        if (!TextUtils.isEmpty(loadingTextKey))
            setText(getStringForKey(loadingTextKey));
        else
            setText("");

        Drawable[] drawables = getCompoundDrawables();
        // The originals are captured only when entering the loading state or when nothing is saved
        // yet, so a repeated startLoading does not overwrite them with the already stripped set.
        if (!loading || savedDrawables == null)
            savedDrawables = Arrays.copyOf(drawables, 4);
        // Keeps the top and bottom drawables and drops the left and right ones while loading.
        setCompoundDrawables(null, drawables[1], null, drawables[3]);

        if (disableClickWhileLoading)
            setClickable(false);

        loading = true;
        if (loadingDrawableAnimatable)
            ((Animatable) loadingDrawable).start();
    }

    public void stopLoading() {
        if (!TextUtils.isEmpty(idleTextKey))
            setText(getStringForKey(idleTextKey));
        else
            setText("");

        // Restores with intrinsic bounds; the array is kept, and the next startLoading from the
        // idle state captures a fresh copy.
        if (savedDrawables != null)
            setCompoundDrawablesWithIntrinsicBounds(savedDrawables[0], savedDrawables[1], savedDrawables[2], savedDrawables[3]);

        if (disableClickWhileLoading)
            setClickable(true);

        loading = false;
    }
}
