/*
 * Extends FdEditText into a text field paired with an FdExpandableSpinner that supplies the
 * drop-down, plus a loading indicator drawn at the right end. setSpinner must run before
 * getAdapter, setAdapter, setOnItemClickListener, isPopupShowing or showDropDown, because each of
 * them dereferences the spinner; setSpinner also hands this view back to the spinner. startLoading
 * builds the drawable and an endless alpha animation, and onDraw samples that animation on every
 * frame to advance the drawable's level until stopLoading clears it.
 */
package com.cymerio.android.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import androidx.core.view.ViewCompat;

import com.cymerio.android.R;

public class FdAutoCompleteTextView extends FdEditText {

    /**
     * Set only through setSpinner and null until then.
     */
    private FdExpandableSpinner spinner;
    private Drawable loadingDrawable;
    private Animation loadingAnimation;
    private Transformation loadingTransformation;

    public FdAutoCompleteTextView(Context context) {
        this(context, null);
    }

    public FdAutoCompleteTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.autoCompleteTextViewStyle);
    }

    public FdAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FdExpandableSpinner.Adapter getAdapter() {
        return spinner.getAdapter();
    }

    public FdExpandableSpinner getSpinner() {
        return spinner;
    }

    /**
     * Loading is tracked by the drawable alone, so nulling it in stopLoading is what ends the
     * state.
     */
    public boolean isLoading() {
        return loadingDrawable != null;
    }

    public boolean isPopupShowing() {
        return spinner.isExpanded();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Each frame samples the animation's alpha, which runs linearly from 0 to 1 over 2000 ms,
        // and maps it onto the drawable level range 0 to 10000. At 500 ms into a cycle the alpha
        // is 0.25, which gives level 2500. Posting another invalidation keeps frames coming while
        // loading lasts.
        if (loadingDrawable != null) {
            long currentTime = getDrawingTime();
            loadingAnimation.getTransformation(currentTime, loadingTransformation);
            float scale = loadingTransformation.getAlpha();
            loadingDrawable.setLevel((int)(scale * 10000));
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        // The null check covers focus changes that arrive before setSpinner. Losing focus
        // collapses an open drop-down.
        if (!focused && spinner != null && spinner.isExpanded()) {
            spinner.setExpanded(false);
        }
    }

    public void setAdapter(FdExpandableSpinner.Adapter adapter) {
        spinner.setAdapter(adapter);
    }

    public void setOnItemClickListener(FdExpandableSpinner.OnItemSelectedListener listener) {
        spinner.setOnItemSelectedListener(listener);
    }

    public void setSpinner(FdExpandableSpinner spinner) {
        this.spinner = spinner;
        spinner.setTextView(this);
    }

    public void showDropDown() {
        spinner.setExpanded(true);
        // Expanding first and then clearing the selection with -1 opens the list with no item
        // chosen.
        spinner.setSelection(-1);
    }

    public void startLoading() {
        loadingDrawable = getResources().getDrawable(R.drawable.circle_progress_medium);
        loadingAnimation = new AlphaAnimation(0, 1);
        loadingAnimation.setRepeatMode(Animation.RESTART);
        loadingAnimation.setRepeatCount(Animation.INFINITE);
        loadingAnimation.setDuration(2000);
        loadingAnimation.setInterpolator(new LinearInterpolator());
        loadingAnimation.setStartTime(Animation.START_ON_FIRST_FRAME);
        loadingTransformation = new Transformation();
        // Replaces all four compound drawables and puts the indicator in the right slot.
        setCompoundDrawablesWithIntrinsicBounds(null, null, loadingDrawable, null);
    }

    public void stopLoading() {
        loadingDrawable = null;
        // Sets every compound drawable to null, not only the right one.
        setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }
}
