/*
 * Holds shared animation duration values and default feedback recipient addresses.
 */
package com.cymerio.android;

public class FdConstants {
    //animation
    public static final int DEFAULT_PANEL_ANIMATION_DURATION = 300;
    public static final int DEFAULT_SHORT_ANIMATION_DURATION = 300;
    public static final int DEFAULT_ANIMATION_DURATION = 500;

    /**
     * Default feedback recipient addresses, one for each suffix in the constant names: RO, HU and
     * BG.
     */
    public static final String DEFAULT_FEEDBACK_TO_ADDRESS_RO = "info@shop-ro.example";
    public static final String DEFAULT_FEEDBACK_TO_ADDRESS_HU = "contact@shop-hu.example";
    public static final String DEFAULT_FEEDBACK_TO_ADDRESS_BG = "contact@shop-bg.example";

}
