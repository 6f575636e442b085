/*
 * Declares an empty abstract class with no members or behavior.
 */
package com.cymerio.android.section.shop;

public abstract class ShopBase {
}
