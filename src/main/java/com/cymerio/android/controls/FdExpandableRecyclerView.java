/*
 * RecyclerView whose touch interception can be switched off, so that child views get gestures the
 * list would otherwise take over. The switch survives state saving: onSaveInstanceState wraps the
 * parent's state in SavedState together with the flag, and onRestoreInstanceState unwraps both.
 */
package com.cymerio.android.controls;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class FdExpandableRecyclerView extends RecyclerView {

    private boolean interceptTouches = true;

    public FdExpandableRecyclerView(Context context) {
        super(context);
    }

    public FdExpandableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FdExpandableRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When the flag is false, short-circuiting skips the parent's interception entirely.
        return interceptTouches && super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast requires a state produced by this class's onSaveInstanceState.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        interceptTouches = ss.expanded;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState ss = new SavedState(super.onSaveInstanceState());
        ss.setExpanded(interceptTouches);
        return ss;
    }

    public void setInterceptTouchEvent(boolean interceptTouches) {
        this.interceptTouches = interceptTouches;
    }

    static class SavedState implements Parcelable {

        /**
         * Sentinel for an absent parent state. The two constructors below translate between it and
         * null.
         */
        public static final SavedState EMPTY_STATE = new SavedState() {};

        Parcelable superState;
        boolean expanded;

        SavedState() {
            superState = null;
        }

        SavedState(Parcelable parcelable) {
            // Maps the sentinel back to null before the state is written.
            superState = parcelable == EMPTY_STATE ? null : parcelable;
        }

        protected SavedState(Parcel in) {
            Parcelable parcelable = in.readParcelable(RecyclerView.class.getClassLoader());
            // A parcel that holds no parent state yields EMPTY_STATE rather than null.
            superState = parcelable != null ? parcelable : EMPTY_STATE;
            // Reads in the same order writeToParcel writes: the parent state first, then one byte
            // for the flag.
            expanded = in.readByte() != 0;
        }

        public Parcelable getSuperState() {
            return superState;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeParcelable(superState, flags);
            out.writeByte((byte) (expanded ? 1 : 0));
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel parcel) {
                return new SavedState(parcel);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
