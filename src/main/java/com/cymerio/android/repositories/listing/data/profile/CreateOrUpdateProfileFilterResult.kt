/*
 * Carries the result of a profile filter create or update as an element, an error message and a
 * loading flag, each null or false by default.
 */
package com.cymerio.android.repositories.listing.data.profile

data class CreateOrUpdateProfileFilterResult(val profileFilterElement: ProfileFilterElement? = null,
                                             val errorMessage: String? = null,
                                             val loading: Boolean = false)
