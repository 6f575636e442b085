/*
 * Four distinct click events that callers can branch on with an exhaustive when.
 */
package com.cymerio.android.section.shop.models

enum class GeniusUpSellClickEvent {
    OnOpenGeniusAppLiteClickEvent, OnOpenGeniusAppClickEvent, OnOpenLoginClickEvent, OnOpenEmagAssociationClickEvent
}
