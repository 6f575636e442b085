/*
 * Declares an empty abstract base type that adds no members or behavior.
 */
package com.cymerio.android.section.account;

public abstract class AccountBase {
}
