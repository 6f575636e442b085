/*
 * Holds a checked flag that is shown through android:state_checked in the layout's own drawable
 * state and pushed down to the Checkable views nested inside it, at any depth.
 */
package com.cymerio.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * A LinearLayout that can be checked: the checked state shows in its drawable state
 * (android:state_checked) and is passed on to the Checkable views inside it.
 */
public class CheckableLinearLayout extends LinearLayout implements Checkable {
    /**
     * Merged into the drawable state only while checked, so selectors on the layout's background
     * can react to it.
     */
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean checked;

    public CheckableLinearLayout(Context context) {
        super(context);
    }

    public CheckableLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the state it already has returns early, so the drawable state is not rebuilt and
        // the children are not walked again.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
            setChildrenChecked(this, checked);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so mergeDrawableStates has room to add state_checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    /**
     * Walks the tree depth first. A Checkable child takes the state and its own children are not
     * visited by this walk; any other ViewGroup is searched further.
     */
    private static void setChildrenChecked(ViewGroup parent, boolean checked) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof Checkable) {
                ((Checkable) child).setChecked(checked);
            } else if (child instanceof ViewGroup) {
                setChildrenChecked((ViewGroup) child, checked);
            }
        }
    }
}
