/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.cymerio.android;

public abstract class AbstractBase {
}
