/*
 * Empty abstract type with no members, state or behavior.
 */
package com.cymerio.android.ui.customer.orderhistory.details;

public abstract class DetailsBase {

}
