/*
 * Declares an empty abstract shop base type with no members or behavior.
 */
package com.cymerio.android.section.shop;

public abstract class ShopBase2 {

}
