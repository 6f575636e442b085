/*
 * A localized text view that adds a checked state and a custom not-available state to its drawable
 * state, so state-list drawables can style each case.
 */
package com.cymerio.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.cymerio.android.R;

public class FdTextViewCheckable extends FdTextView implements Checkable {
    /**
     * State arrays that are merged into the drawable state when the matching flag is set.
     */
    private static final int[] CHECKED_STATE_SET = new int[]{ android.R.attr.state_checked };
    private static final int[] NOT_AVAILABLE_STATE_SET = { R.attr.state_not_available };

    private boolean checked;
    private boolean notAvailable;

    public FdTextViewCheckable(Context context) {
        super(context);
    }

    public FdTextViewCheckable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FdTextViewCheckable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    public boolean isNotAvailable() {
        return notAvailable;
    }

    /**
     * Two extra slots are reserved because both states can be merged at the same time.
     */
    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 2);
        if (isChecked()) {
            View.mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        if (notAvailable) {
            View.mergeDrawableStates(drawableState, NOT_AVAILABLE_STATE_SET);
        }
        return drawableState;
    }

    /**
     * refreshDrawableState rebuilds the state via onCreateDrawableState, so drawables update at
     * once.
     */
    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        refreshDrawableState();
    }

    public void setNotAvailable(boolean notAvailable) {
        this.notAvailable = notAvailable;
        refreshDrawableState();
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
