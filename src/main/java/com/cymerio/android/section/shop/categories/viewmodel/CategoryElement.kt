/*
 * Shared type for category list rows, told apart by elementType.
 */
package com.cymerio.android.section.shop.categories.viewmodel

interface CategoryElement {
    val elementType: Int
}
