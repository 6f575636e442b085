package com.cymerio.android.controls.tooltip;

/**
 * Tooltip callbacks. The screens that show tooltips note when one was dismissed.
 */
public class Tooltip {

    public interface Listener {
        void onDismissed();
    }
}
