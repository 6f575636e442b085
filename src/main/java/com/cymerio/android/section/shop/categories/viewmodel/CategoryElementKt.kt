/*
 * Distinct integer tags that tell header rows from item rows.
 */
@file:JvmName("CategoryElementKt")

package com.cymerio.android.section.shop.categories.viewmodel

const val CATEGORY_ELEMENT_HEADER = 0x00000001

const val CATEGORY_ELEMENT_ITEM = 0x00000002
