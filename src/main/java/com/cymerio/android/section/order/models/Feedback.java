/*
 * Wraps one feedback state and can only be created through newInstance; state is public and can be
 * reassigned to any State constant.
 */
package com.cymerio.android.section.order.models;

public class Feedback {
    public int state;

    private Feedback(int state) {
        this.state = state;
    }

    public static Feedback newInstance(int state) {
        return new Feedback(state);
    }

    public interface State {
        int GONE = 0;
        int ASK_ENJOYING = 1;
        int ENJOYING = 2;
        int NOT_ENJOYING = 3;
    }
}
