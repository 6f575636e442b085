/*
 * Immutable snapshot the vendor screen renders; the defaults describe an empty, idle, error-free
 * state.
 */
package com.cymerio.android.ui.vendor

import com.cymerio.android.repositories.vendor.model.VendorInfoItem

data class VendorInfoUiState(
    val vendorInfoItem: VendorInfoItem? = null,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val errorMessage: String? = null,
)
