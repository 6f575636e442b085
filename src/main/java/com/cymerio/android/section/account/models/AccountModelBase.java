/*
 * Empty abstract base type with no fields or methods to pass on.
 */
package com.cymerio.android.section.account.models;

public abstract class AccountModelBase {
}
