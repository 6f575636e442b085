/*
 * Declares three distinct Int element-type codes; JvmName fixes the Java facade class name.
 */
@file:JvmName("MainCampaignWidgetDataKt")

package com.cymerio.android.repositories.home.data.maincampaign

const val MAIN_CAMPAIGN_ITEM_BANNER = 1

const val MAIN_CAMPAIGN_ITEM_CONTENT_BANNER = 2

const val MAIN_CAMPAIGN_ITEM_PRODUCT = 3
