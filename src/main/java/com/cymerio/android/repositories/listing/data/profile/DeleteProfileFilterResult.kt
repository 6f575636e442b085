/*
 * Reports a profile filter delete through a success flag, an error message and a loading flag,
 * each false or null by default.
 */
package com.cymerio.android.repositories.listing.data.profile

data class DeleteProfileFilterResult(val isSuccessfullyDeleted: Boolean = false,
                                     val errorMessage: String? = null,
                                     val loading: Boolean = false)
