package com.cymerio.apicalls.models;

/**
 * Margins of a banner's alternative text, in percents of the banner. No member is read by the app.
 */
public class BoundsPercents {
}
