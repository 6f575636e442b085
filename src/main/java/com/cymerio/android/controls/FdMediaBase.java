/*
 * Declares an empty abstract base type with no members to inherit.
 */
package com.cymerio.android.controls;

public abstract class FdMediaBase {
}
