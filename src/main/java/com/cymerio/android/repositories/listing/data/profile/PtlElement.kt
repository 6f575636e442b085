/*
 * A category's id and name, built from API categories; implements Serializable.
 */
package com.cymerio.android.repositories.listing.data.profile

import java.io.Serializable

data class PtlElement(
    val ptlId: Long,
    val ptlName: String
): Serializable
