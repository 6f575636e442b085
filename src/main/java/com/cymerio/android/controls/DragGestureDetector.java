/*
 * Turns a view's touch events into drag callbacks. ACTION_DOWN records the raw screen point, and
 * each later single-pointer move reports its offset from that point once the motion fits the
 * allowed directions. Drags happen only while active is true. setActive(false) or an up,
 * pointer-up or cancel event ends a running drag with onViewDragCompleted.
 */
package com.cymerio.android.controls;

import android.graphics.PointF;
import android.view.MotionEvent;

public class DragGestureDetector {

    public interface OnDragListener {
        void onViewDragCompleted();

        void onViewDrag(float dx, float dy);
    }

    /**
     * Bit flags for the directions argument; setting both allows a drag in any direction.
     */
    public static final int FLAG_VERTICAL = 1;
    public static final int FLAG_HORIZONTAL = 1 << 1;

    private final int directions;

    private boolean active;
    private boolean dragging;
    private OnDragListener listener;
    /**
     * Raw screen coordinates, so offsets stay measured from the same point even if the listener
     * moves the view.
     */
    private PointF downPoint;

    public DragGestureDetector(int directions, OnDragListener listener) {
        this.directions = directions;
        this.listener = listener;
    }

    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
        if (!this.active && dragging) {
            dragging = false;
            listener.onViewDragCompleted();
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downPoint = new PointF(event.getRawX(), event.getRawY());
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Handles a move with no earlier down seen here: that move becomes the origin, so
                // its offset is 0, 0.
                if (downPoint == null) {
                    downPoint = new PointF(event.getRawX(), event.getRawY());
                }
                if (event.getPointerCount() > 1) {
                    return false;
                }
                if (!active) {
                    return false;
                }
                float dx = event.getRawX() - downPoint.x;
                float dy = event.getRawY() - downPoint.y;
                // Once dragging has started, later moves are reported whatever their direction.
                if (dragging || shouldDrag(dx, dy)) {
                    dragging = true;
                    listener.onViewDrag(dx, dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    listener.onViewDragCompleted();
                    dragging = false;
                    return true;
                }
                break;
        }
        return false;
    }

    public boolean shouldDrag(float dx, float dy) {
        // Vertical-only needs |dy| > |dx|, e.g. dx 3 and dy 10 starts a drag. Any other flags,
        // including none, use the horizontal test, and equal distances never start a one-axis
        // drag.
        if ((directions & FLAG_VERTICAL) != 0 && (directions & FLAG_HORIZONTAL) != 0) {
            return true;
        }
        else if ((directions & FLAG_VERTICAL) != 0) {
            return Math.abs(dx) < Math.abs(dy);
        }
        else {
            return Math.abs(dx) > Math.abs(dy);
        }
    }
}
