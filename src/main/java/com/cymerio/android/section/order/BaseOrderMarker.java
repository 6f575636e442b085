/*
 * Declares an empty abstract class with no fields, constructors or methods of its own.
 */
package com.cymerio.android.section.order;

public abstract class BaseOrderMarker {}
