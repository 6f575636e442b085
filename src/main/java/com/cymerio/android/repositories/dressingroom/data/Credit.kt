/*
 * Holds a credit amount as total, used and remaining, each nullable.
 */
package com.cymerio.android.repositories.dressingroom.data

data class Credit(
    val total: Float?,
    val used: Float?,
    val remaining: Float?
)
