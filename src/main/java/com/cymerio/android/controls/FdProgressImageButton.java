/*
 * Image button that, while loading, removes its icon and draws a loading drawable centred on top,
 * and that can retint its icon when ThemeManager reports a theme change. The idle icon is captured
 * once at construction and put back by stopLoading. The theme listener is added on inflation
 * finish and on attach only while the button is enabled and listening is on, removed on detach,
 * and kept in step by setEnabled and setListenThemeChanges. Non-animatable loading drawables are
 * driven by a looping alpha animation whose value onDraw turns into a level.
 */
package com.cymerio.android.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.cymerio.android.R;
import com.cymerio.android.ThemeHandler;
import com.cymerio.android.ThemeManager;
import com.cymerio.android.content.DataManager;

public class FdProgressImageButton extends AppCompatImageButton implements ThemeManager.OnThemeChangedListener {

    private Drawable loadingDrawable;
    private Drawable idleDrawable;
    private Animation loadingAnimation;
    private Transformation transformation;

    private boolean disableClickWhileLoading;
    private boolean loadingDrawableAnimatable;
    private boolean loading;
    private boolean listenThemeChanges;

    public FdProgressImageButton(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public FdProgressImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public FdProgressImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet atts) {
        // Captures the src drawable applied by the superclass constructor; later setImageDrawable
        // calls do not update it, so stopLoading always restores this one.
        idleDrawable = getDrawable();
        TypedArray tr = context.obtainStyledAttributes(atts, R.styleable.FdProgressImageButton);
        // Styleable entries are read by position, apart from disableClickWhileLoading.
        if (tr.hasValue(4))
            setLoadingDrawable(tr.getDrawable(4));
        if (tr.hasValue(3))
            loading = tr.getBoolean(3, false);
        if (tr.hasValue(R.styleable.FdProgressImageButton_disableClickWhileLoading))
            disableClickWhileLoading = tr.getBoolean(R.styleable.FdProgressImageButton_disableClickWhileLoading, false);

        setContentDescriptionKey(tr.getString(0));

        // Assigned directly rather than through setListenThemeChanges, so no listener is added
        // here; registration happens in onFinishInflate or onAttachedToWindow. Edit mode, or
        // ThemeHandler.INSTANCE.useNone() returning true, forces it off.
        this.listenThemeChanges = tr.getBoolean(2, false);
        if (isInEditMode() || ThemeHandler.INSTANCE.useNone())
            listenThemeChanges = false;

        tr.recycle();

        // One of the two always runs, so the icon and clickability match the initial flag.
        if (loading) {
            startLoading();
        } else {
            stopLoading();
        }
    }

    /**
     * Does nothing when the button has no src drawable; idleDrawable is null then.
     */
    private void resetTint() {
        if (idleDrawable != null)
            idleDrawable.setTintList(null);
    }

    private void applyDressingRoomTint() {
        // mutate() gives this drawable its own state, so the tint does not spread to other
        // drawables loaded from the same resource.
        if (isEnabled() && idleDrawable != null)
            idleDrawable.mutate().setTint(ContextCompat.getColor(getContext(), R.color.dressingRoomIconColor));
    }

    protected String getStringForKey(String key) {
        return key == null ? "" : DataManager.getInstance().getLocalization(key);
    }

    protected boolean isAnimationDisabled() {
        return loading;
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Both this method and onFinishInflate register the listener when the flag is on and the
        // button is enabled.
        if (listenThemeChanges && isEnabled())
            ThemeManager.INSTANCE.addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removal does not depend on the enabled state.
        if (listenThemeChanges)
            ThemeManager.INSTANCE.removeListener(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (loadingDrawable == null)
            return;
        if (!loading)
            return;

        canvas.save();
        // Centres the loader at its minimum size; a 48 px square button with a 24 px drawable
        // translates the canvas by (12, 12).
        canvas.translate(getWidth() / 2 - loadingDrawable.getMinimumWidth() / 2, getHeight() / 2 - loadingDrawable.getMinimumHeight() / 2);
        loadingDrawable.draw(canvas);
        canvas.restore();

        if (loadingDrawableAnimatable) {
            return;
        }

        // The alpha ramps from 0 to 1 over 2000 ms and becomes a level from 0 to 10000, and the
        // next frame is requested to keep the cycle going.
        long time = getDrawingTime();
        loadingAnimation.getTransformation(time, transformation);
        float alpha = transformation.getAlpha();
        loadingDrawable.setLevel((int) (alpha * 10000));
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (listenThemeChanges && isEnabled())
            ThemeManager.INSTANCE.addListener(this);
    }

    @Override
    public void onThemeChanged(@NonNull ThemeManager.Theme theme) {
        switch (theme) {
            case DEFAULT:
                // Tint changes are posted to the view's message queue instead of running inside
                // the listener callback.
                post(this::resetTint);
                break;
            case DRESSING_ROOM:
                post(this::applyDressingRoomTint);
                break;
        }
        requestLayout();
    }

    public void setContentDescriptionKey(int stringId) {
        // Performs two lookups: the string resource supplies the key, and that key is then
        // localized.
        this.setContentDescriptionKey(getContext().getString(stringId));
    }

    public void setContentDescriptionKey(@Nullable String key) {
        if (!TextUtils.isEmpty(key)) {
            setContentDescription(getStringForKey(key));
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Re-enabling re-runs setListenThemeChanges with the stored flag, which registers the
        // listener again; disabling removes it when the flag is on.
        if (enabled)
            setListenThemeChanges(this.listenThemeChanges);
        else if (listenThemeChanges)
            ThemeManager.INSTANCE.removeListener(this);
    }

    public void setListenThemeChanges(boolean listenThemeChanges) {
        // When ThemeHandler.INSTANCE.useNone() is true, a true argument is ignored; whenever
        // listening is off or the button is disabled, the listener is removed.
        this.listenThemeChanges = !ThemeHandler.INSTANCE.useNone() && listenThemeChanges;
        if (this.listenThemeChanges && isEnabled())
            ThemeManager.INSTANCE.addListener(this);
        else
            ThemeManager.INSTANCE.removeListener(this);
    }

    public void setLoadingDrawable(Drawable drawable) {
        this.loadingDrawable = drawable;
        // The drawable must be non-null; its bounds are set at the origin with intrinsic size, and
        // onDraw translates the canvas to position it.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        loadingDrawableAnimatable = drawable instanceof Animatable;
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

    public void startLoading() {
        // Clearing the image leaves only the loading drawable visible, as onDraw draws it.
        setImageDrawable(null);

        if (disableClickWhileLoading)
            setClickable(false);

        loading = true;
        if (loadingDrawableAnimatable)
            ((Animatable) loadingDrawable).start();
    }

    public void stopLoading() {
        // Restores the icon captured at construction, which is null if the button had none.
        setImageDrawable(idleDrawable);

        if (disableClickWhileLoading)
            setClickable(true);

        loading = false;
    }
}
