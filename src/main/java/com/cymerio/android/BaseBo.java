/*
 * Empty abstract base type with no members or behavior of its own.
 */
package com.cymerio.android;

public abstract class BaseBo {
}
