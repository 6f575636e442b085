/*
 * Holds a social type's error message and a popup flag that defaults to false.
 */
package com.cymerio.android.ui.customer.authentication.social

data class AuthenticationErrorDataWrapper(val socialType: Int, val errorMessage:String, val showPopup: Boolean = false)
