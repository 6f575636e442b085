/*
 * Defines the integer codes used as HomeElement.elementType, which the element classes take as
 * constructor defaults; Java code sees these constants through the class HomeElementKt.
 */
@file:JvmName("HomeElementKt")

package com.cymerio.android.repositories.home.data

const val HOME_ELEMENT_HEADER = 1
const val HOME_ELEMENT_TEXT_SLIDER = 2
const val HOME_ELEMENT_CATEGORIES = 3
const val HOME_ELEMENT_BRANDS = 4
const val HOME_ELEMENT_TAGS = 5
const val HOME_ELEMENT_MAIN_CAMPAIGN = 6
const val HOME_ELEMENT_PRODUCTS = 7
const val HOME_ELEMENT_FLASH_SALE = 8
const val HOME_ELEMENT_VALUE_PROPOSITION = 9
const val HOME_ELEMENT_CONTENT_BANNER = 10
const val HOME_ELEMENT_UNCONFIRMED_BANNER = 11

const val HOME_ELEMENT_FEEDBACK = 12
const val HOME_ELEMENT_GALLERY = 13
const val HOME_ELEMENT_MESSAGE_BOX = 14
