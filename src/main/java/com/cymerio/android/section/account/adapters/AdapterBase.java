/*
 * Empty abstract base type with no members or behavior of its own.
 */
package com.cymerio.android.section.account.adapters;

public abstract class AdapterBase {
}
