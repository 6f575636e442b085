/*
 * Loading state holder: a loading flag and a separate page-level loading flag.
 */
package com.cymerio.android.ui.customer.orderhistory

data class ShowLoading(
    val isLoading : Boolean = true,
    val isPageLoading : Boolean = false

)
