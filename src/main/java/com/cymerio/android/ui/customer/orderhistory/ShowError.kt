/*
 * Error state holder: an error flag, page-level flag and optional API error.
 */
package com.cymerio.android.ui.customer.orderhistory

import com.cymerio.apicalls.FdApiError

data class ShowError(
    val isError : Boolean = true,
    val isPageError : Boolean = false,
    val error : FdApiError? = null
)
