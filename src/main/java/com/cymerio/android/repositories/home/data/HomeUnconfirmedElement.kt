/*
 * A home element with no data beyond its elementType, which defaults to 11.
 */
package com.cymerio.android.repositories.home.data

data class HomeUnconfirmedElement(override val elementType: Int = 11) : HomeElement
