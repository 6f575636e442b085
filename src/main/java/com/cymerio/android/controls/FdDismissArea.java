package com.cymerio.android.controls;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button-styled area that reports a short tap as a dismiss. It consumes every touch event.
 */
public class FdDismissArea extends AppCompatButton {

    private OnDismissListener dismissListener;
    private Point touchDownPoint;

    public FdDismissArea(Context context) {
        this(context, null);
    }

    public FdDismissArea(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FdDismissArea(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouchListener();
    }


    private void initTouchListener() {

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Only the DOWN position is kept, truncated to whole pixels.
                    touchDownPoint = new Point((int) event.getX(), (int) event.getY());
                } else if (touchDownPoint != null && MotionEvent.ACTION_UP == event.getAction()) {

                    // Check touch slop
                    if ((int) Math.abs(event.getX() - touchDownPoint.x) < ViewConfiguration.get(getContext()).getScaledTouchSlop() &&
                            (int) Math.abs(event.getY() - touchDownPoint.y) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {

                        // Both axes must stay within slop, so a drag along one axis does not
                        // dismiss. With a slop of 8, moving 100 px across but 3 px down does not
                        // qualify. Clearing the point means a later UP with no new DOWN is
                        // ignored.
                        touchDownPoint = null;

                        if (dismissListener != null) {
                            dismissListener.onDismiss();
                        }

                    }
                }

                // Returning true consumes every event, so click listeners on this button never
                // fire.
                return true;
            }
        });
    }

    public OnDismissListener getOnDismissListener() {
        return dismissListener;
    }

    public void setOnDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
