/*
 * Immutable state for the delete-account screen: a loading flag, a success flag and an optional
 * error message.
 */
package com.cymerio.android.ui.customer.deleteaccount.state

data class DeleteAccountUiData(
    val isLoading: Boolean = false,
    val isSuccess: Boolean = false,
    val errorMessage: String? = ""
)
