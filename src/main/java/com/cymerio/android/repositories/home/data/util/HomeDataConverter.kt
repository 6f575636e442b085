/*
 * Turns the home-screen widget payloads from the API (the War3 widget models, product lists and
 * HomeWidgetsResponseData) into the UI data classes the home screen renders. Each public get
 * method picks the first widget of one kind from a WarWidgets container, a map or a product list,
 * and hands it to a private build method. That build method returns null whenever the widget lacks
 * the content it needs, so callers can treat null as "show nothing". All text goes through
 * buildLabelData, which turns a label's color and style list into spans, while actions go through
 * buildCtaItemData and rounded shapes through buildCornersData, reading app resources and
 * FirebaseRemoteConfig values at call time. getHomeElements separately builds the ordered list of
 * top-level home elements, and the object holds no state of its own, though several paths write
 * into the API objects they are given.
 */
package com.cymerio.android.repositories.home.data.util

import android.graphics.Color
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan

import androidx.core.text.HtmlCompat

import com.cymerio.android.ErrorLogManager
import com.cymerio.android.FdApplication
import com.cymerio.android.R
import com.cymerio.android.content.DataManager
import com.cymerio.android.controls.FdTypeFaceSpan
import com.cymerio.android.controls.Truss
import com.cymerio.android.home.HomeConfigHelper
import com.cymerio.android.repositories.home.data.DsaInfoData
import com.cymerio.android.repositories.home.data.HomeBrandsElement
import com.cymerio.android.repositories.home.data.HomeCategoriesElement
import com.cymerio.android.repositories.home.data.HomeContentBannerElement
import com.cymerio.android.repositories.home.data.HomeElement
import com.cymerio.android.repositories.home.data.HomeFeedbackElement
import com.cymerio.android.repositories.home.data.HomeFlashSaleElement
import com.cymerio.android.repositories.home.data.HomeGalleryElement
import com.cymerio.android.repositories.home.data.HomeHeaderElement
import com.cymerio.android.repositories.home.data.HomeMainCampaignElement
import com.cymerio.android.repositories.home.data.HomeMessageBoxElement
import com.cymerio.android.repositories.home.data.HomeMessageBoxType
import com.cymerio.android.repositories.home.data.HomeProductsElement
import com.cymerio.android.repositories.home.data.HomeTextSliderElement
import com.cymerio.android.repositories.home.data.HomeUnconfirmedElement
import com.cymerio.android.repositories.home.data.HomeValuePropositionElement
import com.cymerio.android.repositories.home.data.WidgetCtaItemData
import com.cymerio.android.repositories.home.data.WidgetFontFamily
import com.cymerio.android.repositories.home.data.WidgetItemCornersData
import com.cymerio.android.repositories.home.data.WidgetLabelData
import com.cymerio.android.repositories.home.data.WidgetTimerData
import com.cymerio.android.repositories.home.data.categories.CategoriesWidgetData
import com.cymerio.android.repositories.home.data.categories.CategoryWidgetItem
import com.cymerio.android.repositories.home.data.contentbanner.ContentBannerWidgetData
import com.cymerio.android.repositories.home.data.feedback.FeedbackWidgetData
import com.cymerio.android.repositories.home.data.flashsale.FlashSaleWidgetData
import com.cymerio.android.repositories.home.data.gallery.GalleryWidgetData
import com.cymerio.android.repositories.home.data.gallery.GalleryWidgetMediaItem
import com.cymerio.android.repositories.home.data.gallery.GalleryWidgetMediaItemType
import com.cymerio.android.repositories.home.data.maincampaign.MainCampaignWidgetData
import com.cymerio.android.repositories.home.data.maincampaign.MainCampaignWidgetItem
import com.cymerio.android.repositories.home.data.maincampaign.MainCampaignWidgetItemBanner
import com.cymerio.android.repositories.home.data.maincampaign.MainCampaignWidgetItemContentBanner
import com.cymerio.android.repositories.home.data.maincampaign.MainCampaignWidgetItemProduct
import com.cymerio.android.repositories.home.data.products.ProductsWidgetData
import com.cymerio.android.repositories.home.data.products.ProductsWidgetItem
import com.cymerio.android.repositories.home.data.textslider.TextSliderWidgetData
import com.cymerio.android.repositories.home.data.textslider.TextSliderWidgetItem
import com.cymerio.android.repositories.home.data.valueproposition.ValuePropositionWidgetData
import com.cymerio.android.repositories.home.data.valueproposition.ValuePropositionWidgetItem
import com.cymerio.android.repositories.inserts.contentbannerslots.ContentBannerSlotItemData
import com.cymerio.android.repositories.inserts.contentbannerslots.ContentBannerSlotsWidgetData
import com.cymerio.android.ui.home.section.widgets.categories.WidgetDisplayMode
import com.cymerio.android.utils.CommonUtils
import com.cymerio.apicalls.models.ConvertUriResponseData
import com.cymerio.apicalls.models.HomeWidgetItem
import com.cymerio.apicalls.models.HomeWidgetsResponseData
import com.cymerio.apicalls.models.Product
import com.cymerio.apicalls.models.War3Action
import com.cymerio.apicalls.models.War3CategoriesWidget
import com.cymerio.apicalls.models.War3ContentBannerSlotsWidget
import com.cymerio.apicalls.models.War3ContentBannerWidget
import com.cymerio.apicalls.models.War3FlashSaleWidget
import com.cymerio.apicalls.models.War3GalleryWidget
import com.cymerio.apicalls.models.War3Label
import com.cymerio.apicalls.models.War3MainCampaignWidget
import com.cymerio.apicalls.models.War3ProductsWidget
import com.cymerio.apicalls.models.War3TextSliderWidget
import com.cymerio.apicalls.models.War3Timer
import com.cymerio.apicalls.models.War3ValuePropositionWidget
import com.cymerio.apicalls.models.WarWidgets
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import java.text.SimpleDateFormat
import java.util.Locale

object HomeDataConverter {
    const val SCENARIO_BROWSING_HISTORY = "BrowsingHistory"

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so this is true only for a string with
     * at least one character.
     */
    private fun hasUrl(url: String?) = !TextUtils.isEmpty(url)
    /**
     * The remote flag from HomeConfigHelper acts as a master switch, and the API can only narrow
     * it. A null API value means the config flag alone decides. For example, config true with API
     * false gives false, config false with API true gives false, and config true with API null
     * gives true.
     */
    private fun resolveAutoScroll(apiFlagAutoScrollEnabled: Boolean?): Boolean {
        val configFlag = HomeConfigHelper.isEnableHomeWidgetAutoscroll()
        return if (apiFlagAutoScrollEnabled == null) configFlag else configFlag && apiFlagAutoScrollEnabled
    }

    /**
     * Reads the remote-config value on every call, so each product item built in the same pass
     * reads it again rather than caching it.
     */
    private fun isListingVrEnabled(): Boolean =
        FirebaseRemoteConfig.getInstance().getBoolean("listing_vr_enabled")

    /**
     * Builds the navigation target for one product: contentType "product-detail" and a contentUrl
     * made of the detail path with productId appended. buildProductsWidgetFromProducts sets it
     * directly as each item's action, so it does not go through the hasValidConvertedUrl check.
     */
    private fun createProductDetailUri(product: Product) = ConvertUriResponseData().apply {
        contentType = "product-detail"
        contentUrl = "/product/detail/" + product.productId
        tag = product.productTagId
        title = product.screenTitle
    }

    /**
     * Uses null as the fallback color, so a missing or unparseable hex string leaves the field
     * null. parseColorOrBlack, by contrast, falls back to black.
     */
    private fun parseHexColor(hexColor: String?): Int? {
        return CommonUtils.parseColor(hexColor, null)
    }

    /**
     * Shared by the categories and brands entry points. It returns null when the widget, its
     * content or its item list is missing, or when the item list is empty. removeCta is true only
     * for brands, which drops the widget-level call-to-action.
     */
    private fun buildCategoriesWidgetData(war3CategoriesWidget: War3CategoriesWidget?, removeCta: Boolean): CategoriesWidgetData? {
        val war3CategoriesWidgetContent = war3CategoriesWidget?.widgetContent ?: return null
        val war3CategoriesWidgetContentItems = war3CategoriesWidgetContent.items ?: return null

        // Without a name from the API, a name is made from the widget id, for example
        // "CategoriesWidget - 42" for id 42. This name is stamped on every item for tracking.
        val widgetName = war3CategoriesWidget.widgetName ?: "CategoriesWidget - ${war3CategoriesWidget.widgetId}"

        // A missing display mode is treated as "compact" before it is converted with
        // WidgetDisplayMode.from.
        val displayMode = war3CategoriesWidgetContent.displayMode ?: "compact"
        val displayModeType = displayMode.toWidgetDisplayMode()

        val expectedNumberOfItems = war3CategoriesWidgetContentItems.size
        // In compact mode, an odd item count leaves the last cell without a partner. The last item
        // is then flagged full width. For example, with 5 items, indices 0 to 3 fill two rows and
        // index 4 gets shouldBeFullWidth true. With 4 items, or in any other mode, no item is
        // flagged.
        val needsSpaceFillerIfInCompactMode = if (displayModeType == WidgetDisplayMode.MODE_COMPACT) {
            expectedNumberOfItems % 2 != 0
        } else {
            false
        }

        // Each item keeps its list index as trackingSlotPosition. Items with dShape get
        // bottom-rounded corners using the round_view_radius dimension, read as a pixel size and
        // converted to Float.
        val categoryWidgetItems = war3CategoriesWidgetContentItems
            .mapIndexed { itemIndex, war3CategoriesWidgetContentItem ->

                CategoryWidgetItem(
                    widgetName = widgetName,
                    slotName = war3CategoriesWidgetContentItem.name,
                    title = buildLabelData(war3CategoriesWidgetContentItem.title, WidgetFontFamily.NOTO_SERIF),
                    subtitle = buildPlainLabelData(war3CategoriesWidgetContentItem.subtitle),
                    itemImageUrl = war3CategoriesWidgetContentItem.image,
                    cornersData = buildCornersData(war3CategoriesWidgetContentItem.dShape, FdApplication.appInstance.applicationContext.resources.getDimensionPixelSize(R.dimen.round_view_radius).toFloat()),
                    action = buildCtaItemData(war3CategoriesWidgetContentItem.action),
                    trackingSlotPosition = itemIndex,
                    shouldBeFullWidth = needsSpaceFillerIfInCompactMode && itemIndex == (expectedNumberOfItems - 1),
                    info = war3CategoriesWidgetContentItem.info?.let { war3Info ->
                        DsaInfoData(
                            link = war3Info.link,
                            text = war3Info.text,
                        )
                    },
                )
            }

        // Also guards the first() call below, which would throw on an empty list.
        if (categoryWidgetItems.isEmpty()) return null

        // The widget CTA takes its corner style from the first item, so the button matches the
        // tiles. copy() gives the CTA its own instance instead of sharing the item's object. If
        // the first item is not rounded, cornersData stays null.
        val action = if (!removeCta) {
            buildCtaItemData(war3CategoriesWidgetContent.action)?.apply {
                cornersData = categoryWidgetItems.first().cornersData?.copy()
            }
        } else {
            null
        }

        // info is null when the API sends no DSA info, unlike the main campaign widget, which
        // always builds a DsaInfoData.
        val widgetData = CategoriesWidgetData(
            widgetId = war3CategoriesWidget.widgetId,
            widgetName = widgetName,
            displayMode = displayModeType,
            title = buildLabelData(war3CategoriesWidgetContent.title, WidgetFontFamily.NOTO_SERIF),
            subtitle = buildPlainLabelData(war3CategoriesWidgetContent.subtitle),
            items = categoryWidgetItems,
            action = action,
            info = war3CategoriesWidgetContent.info?.let { war3Info ->
                DsaInfoData(
                    link = war3Info.link,
                    text = war3Info.text,
                )
            },
            isAutoScrollEnabled = resolveAutoScroll(war3CategoriesWidgetContent.autoScrollEnabled),
        )

        return widgetData
    }

    private fun String.toWidgetDisplayMode(): WidgetDisplayMode {
        return WidgetDisplayMode.from(this)
    }

    /**
     * Returns null only when the widget or its widgetContent is missing. A null item list still
     * yields a widget, with items null. insertTrackingPosition is passed through unchanged as the
     * insert's position in the list.
     */
    private fun buildContentBannerSlotsWidgetData(
        war3ContentBannerSlotsWidget: War3ContentBannerSlotsWidget?,
        widgetBasicGtmListingType: String?,
        insertTrackingPosition: Int,
    ): ContentBannerSlotsWidgetData? {
        val war3ContentBannerSlotsWidgetContent = war3ContentBannerSlotsWidget?.widgetContent ?: return null

        val widgetName = war3ContentBannerSlotsWidget.widgetName ?: "ContentBannerInsert - ${war3ContentBannerSlotsWidget.widgetId}"

        // The caller's listing type wins, and "ContentBannerInsert" is used only when none is
        // given. The same value is copied into every slot item and the widget.
        val listingType = widgetBasicGtmListingType ?: "ContentBannerInsert"

        // Each slot gets its own index as trackingSlotPosition. Slot title and subtitle are passed
        // as raw API objects here, not converted through buildLabelData.
        val slotItems = war3ContentBannerSlotsWidgetContent.items
            ?.mapIndexed { itemIndex, war3ContentBannerSlotsWidgetContentItem ->
                ContentBannerSlotItemData(
                    gtmListingType = listingType,
                    slotName = war3ContentBannerSlotsWidgetContentItem.name,
                    title = war3ContentBannerSlotsWidgetContentItem.title,
                    subtitle = war3ContentBannerSlotsWidgetContentItem.subtitle,
                    mediaUrl = war3ContentBannerSlotsWidgetContentItem.mediaUrl,
                    cornersData = buildCornersData(war3ContentBannerSlotsWidgetContentItem.dShape, FdApplication.appInstance.applicationContext.resources.getDimensionPixelSize(R.dimen.round_view_radius).toFloat()),
                    action = buildCtaItemData(war3ContentBannerSlotsWidgetContentItem.action),
                    trackingSlotPosition = itemIndex,
                )
            }

        // The content string is rendered from HTML, and an unparseable background color becomes
        // null rather than black.
        return ContentBannerSlotsWidgetData(
            gtmListingType = listingType,
            slotName = widgetName,
            title = war3ContentBannerSlotsWidgetContent.title,
            subtitle = war3ContentBannerSlotsWidgetContent.subtitle,
            contentText = toHtmlText(war3ContentBannerSlotsWidgetContent.content),
            backgroundColor = parseHexColor(war3ContentBannerSlotsWidgetContent.backgroundColor),
            action = buildCtaItemData(war3ContentBannerSlotsWidgetContent.action),
            items = slotItems,
            trackingInsertPosition = insertTrackingPosition,
        )
    }

    /**
     * Every item is converted, items whose title has no text are dropped, and the first remaining
     * one becomes the widget. For example, with items [no title, titled A, titled B], A is shown
     * and B is discarded. Widget-level info is attached to whichever item wins.
     */
    private fun buildContentBannerWidgetData(war3ContentBannerWidget: War3ContentBannerWidget?): ContentBannerWidgetData? {
        return war3ContentBannerWidget?.widgetContent?.items
            ?.mapNotNull { war3ContentBannerWidgetContentItem ->
                val titleData = buildLabelData(war3ContentBannerWidgetContentItem.title, WidgetFontFamily.NOTO_SERIF)
                // A title is required here, so an item without one becomes null and mapNotNull
                // discards it.
                if (titleData != null) {
                    ContentBannerWidgetData(
                        widgetId = war3ContentBannerWidget.widgetId,
                        widgetName = war3ContentBannerWidget.widgetName ?: "ContentBannerWidget - ${war3ContentBannerWidget.widgetId}",
                        slotName = war3ContentBannerWidgetContentItem.name,
                        titleData = titleData,
                        contentText = toHtmlText(war3ContentBannerWidgetContentItem.content),
                        bottomBackgroundColor = parseHexColor(war3ContentBannerWidgetContentItem.bottomBackgroundColor),
                        bannerImage = war3ContentBannerWidgetContentItem.bannerImage,
                        cornersData = buildCornersData(war3ContentBannerWidgetContentItem.dShape, FdApplication.appInstance.applicationContext.resources.getDimensionPixelSize(R.dimen.round_view_radius).toFloat()),
                        action = buildCtaItemData(war3ContentBannerWidgetContentItem.action),
                        wrapContentHeight = true,
                        contentMaxLines = 4,
                        info = war3ContentBannerWidget.widgetContent?.info?.let { war3Info ->
                            DsaInfoData(
                                link = war3Info.link,
                                text = war3Info.text,
                            )
                        },
                    )
                } else {
                    null
                }
            }
            ?.firstOrNull()
    }

    /**
     * cornerRadiusDp is passed a pixel size from getDimensionPixelSize by every caller here. Only
     * the bottom two corners are rounded. The percentage comes from the remote-config Long
     * "round_view_radius_percentage", narrowed to Int. When shouldRound is false, no corners
     * object exists at all.
     */
    private fun buildCornersData(shouldRound: Boolean, cornerRadiusDp: Float?): WidgetItemCornersData? {
        return if (shouldRound) {
            WidgetItemCornersData(
                isBottomLeftCornerRounded = true,
                isBottomRightCornerRounded = true,
                isTopLeftCornerRounded = false,
                isTopRightCornerRounded = false,
                cornerRadiusPercentage = FirebaseRemoteConfig.getInstance().getLong("round_view_radius_percentage").toInt(),
                cornerRadius = cornerRadiusDp,
            )
        } else {
            null
        }
    }

    /**
     * Keeps only items that have a title and whose timer has not run out, then shows the first
     * survivor. An item with no timer is kept. Returns null when the items list is missing or
     * every item is dropped.
     */
    private fun buildFlashSaleWidgetData(war3FlashSaleWidget: War3FlashSaleWidget?): FlashSaleWidgetData? {
        return war3FlashSaleWidget?.widgetContent?.items
            ?.mapNotNull { war3FlashSaleWidgetContentItem ->
                val titleData = buildLabelData(war3FlashSaleWidgetContentItem.title, WidgetFontFamily.NOTO_SERIF)
                    ?: return@mapNotNull null

                val timerData = buildTimerData(war3FlashSaleWidgetContentItem.timer)

                if (timerData != null) {
                    // The deadline check runs at conversion time only; nothing here rechecks it
                    // later.
                    val currentTimeMillis = System.currentTimeMillis()
                    val deadlineTimeMillis = timerData.endMillis
                    // An end time in the past gives a negative difference, and the item is
                    // dropped. A date that failed to parse gives endMillis 0, so 0 minus the
                    // current time is negative and that item is dropped too.
                    if (deadlineTimeMillis - currentTimeMillis < 0L) {
                        return@mapNotNull null
                    }
                }

                FlashSaleWidgetData(
                    widgetId = war3FlashSaleWidget.widgetId,
                    widgetName = war3FlashSaleWidget.widgetName ?: "FlashSaleWidget - ${war3FlashSaleWidget.widgetId}",
                    slotName = war3FlashSaleWidgetContentItem.name,
                    subtitle1 = buildPlainLabelData(war3FlashSaleWidgetContentItem.subtitle1),
                    subtitle2 = buildPlainLabelData(war3FlashSaleWidgetContentItem.subtitle2),
                    title = titleData,
                    timer = timerData,
                    infoUrl = war3FlashSaleWidget.widgetContent?.infoUrl,
                    topBackgroundColor = parseHexColor(war3FlashSaleWidgetContentItem.topBackgroundColor),
                    bannerImage = war3FlashSaleWidgetContentItem.bannerImage,
                    cornersData = buildCornersData(war3FlashSaleWidgetContentItem.dShape, FdApplication.appInstance.applicationContext.resources.getDimensionPixelSize(R.dimen.round_view_radius).toFloat()),
                    action = buildCtaItemData(war3FlashSaleWidgetContentItem.action),
                    topImage = war3FlashSaleWidgetContentItem.topImage,
                    info = war3FlashSaleWidget.widgetContent?.info?.let { war3Info ->
                        DsaInfoData(
                            link = war3Info.link,
                            text = war3Info.text,
                        )
                    },
                )
            }
            ?.firstOrNull()
    }

    /**
     * Used for label text and timer colors, so a missing color renders as black instead of null.
     */
    private fun parseColorOrBlack(color: String?): Int {
        return CommonUtils.parseColor(color, Color.BLACK)
    }

    /**
     * Requires both widgetContent and a title with text, and returns null otherwise. Other fields
     * may be null.
     */
    private fun buildGalleryWidgetData(war3GalleryWidget: War3GalleryWidget?): GalleryWidgetData? {
        val war3GalleryWidgetItem = war3GalleryWidget?.widgetContent ?: return null

        val widgetName = war3GalleryWidget.widgetName ?: "GalleryWidget - ${war3GalleryWidget.widgetId}"

        val titleData = buildLabelData(war3GalleryWidgetItem.title, WidgetFontFamily.NOTO_SERIF) ?: return null

        // A null items list stays null rather than becoming an empty list. Each mediaType string
        // is mapped through GalleryWidgetMediaItemType.getByKey.
        val mediaItems = war3GalleryWidgetItem.items?.map { war3GalleryMedia ->
            GalleryWidgetMediaItem(
                mediaUrl = war3GalleryMedia.mediaUrl,
                mediaType = GalleryWidgetMediaItemType.getByKey(war3GalleryMedia.mediaType),
            )
        }

        return GalleryWidgetData(
            widgetId = war3GalleryWidget.widgetId,
            widgetName = widgetName,
            title = titleData,
            subtitle = buildPlainLabelData(war3GalleryWidgetItem.subtitle),
            bannerImage = war3GalleryWidgetItem.bannerImage,
            action = buildCtaItemData(war3GalleryWidgetItem.action),
            cornersData = buildCornersData(war3GalleryWidgetItem.dShape, FdApplication.appInstance.applicationContext.resources.getDimensionPixelSize(R.dimen.round_view_radius).toFloat()),
            items = mediaItems,
        )
    }

    /**
     * Maps the API type string to the home element placeholder that will later load that widget's
     * data. Any type string not listed here returns null, and getHomeElements then skips that
     * widget. Generated product lists get "N/A" as both item list type and detail.
     */
    private fun toHomeElement(homeWidgetItem: HomeWidgetItem): HomeElement? {
        return when (homeWidgetItem.type) {
            "VALUE_PROPOSITION_SLIDER" -> HomeValuePropositionElement(widgetBasicInfo = homeWidgetItem)
            "TEXT_SLIDER" -> HomeTextSliderElement(widgetBasicInfo = homeWidgetItem)
            "MAIN_CAMPAIGN_CAROUSEL" -> HomeMainCampaignElement(widgetBasicInfo = homeWidgetItem)
            "GENERATED_PRODUCTS_LIST" -> HomeProductsElement(widgetBasicInfo = homeWidgetItem, itemListType = "N/A", itemListDetail = "N/A")
            "CONTENT_BANNER" -> HomeContentBannerElement(widgetBasicInfo = homeWidgetItem)
            "GALLERY" -> HomeGalleryElement(widgetBasicInfo = homeWidgetItem)
            "FLASH_SALE_BANNER" -> HomeFlashSaleElement(widgetBasicInfo = homeWidgetItem)
            "CATEGORIES" -> HomeCategoriesElement(widgetBasicInfo = homeWidgetItem)
            "BRANDS" -> HomeBrandsElement(widgetBasicInfo = homeWidgetItem)

            else -> null
        }
    }

    /**
     * Returns null when content or items are missing, or when no item survives conversion.
     * listingType falls back to "MainCampaignCarouselProducts" and is passed down to product
     * items.
     */
    private fun buildMainCampaignWidgetData(war3MainCampaignWidget: War3MainCampaignWidget?, widgetBasicGtmListingType: String?): MainCampaignWidgetData? {
        val war3MainCampaignWidgetContentItems = war3MainCampaignWidget?.widgetContent?.items ?: return null

        val widgetName = war3MainCampaignWidget.widgetName ?: "MainCampaignWidget - ${war3MainCampaignWidget.widgetId}"

        val listingType = widgetBasicGtmListingType ?: "MainCampaignCarouselProducts"

        // Banners and products are numbered separately; unknown items get -1
        var bannersPosition = 0
        var productsPosition = 0
        // Null entries are skipped before any counter moves, so they never use a position. For
        // example, [banner, product, null, content banner, product] gets positions 0, 0,
        // (skipped), 1, 1.
        val mainCampaignWidgetItems = war3MainCampaignWidgetContentItems.mapNotNull { war3MainCampaignWidgetContentItem ->
            if (war3MainCampaignWidgetContentItem == null) return@mapNotNull null

            val slotPosition: Int
            when (war3MainCampaignWidgetContentItem) {
                is War3MainCampaignWidget.War3MainCampaignWidgetContent.War3MainCampaignWidgetContentItemBanner -> {
                    slotPosition = bannersPosition
                    bannersPosition++
                }
                is War3MainCampaignWidget.War3MainCampaignWidgetContent.War3MainCampaignWidgetContentItemContentBanner -> {
                    slotPosition = bannersPosition
                    bannersPosition++
                }
                is War3MainCampaignWidget.War3MainCampaignWidgetContent.War3MainCampaignWidgetContentItemProduct -> {
                    slotPosition = productsPosition
                    productsPosition++
                }
                else -> {
                    // Unknown subclasses are logged and given position -1.
                    // buildMainCampaignWidgetItem then returns null for them in its else branch,
                    // so mapNotNull removes them and -1 never reaches the output.
                    slotPosition = -1

                    ErrorLogManager.logAppError("HomeDataConverter", "getMainCampaignWidgetData", "${war3MainCampaignWidgetContentItem.javaClass} is unknown to converter}")
                }
            }

            buildMainCampaignWidgetItem(widgetName, listingType, slotPosition, war3MainCampaignWidgetContentItem)
        }

        // An empty result means no displayable items, so the whole widget is hidden.
        if (mainCampaignWidgetItems.isEmpty()) return null

        // info is always a DsaInfoData here, even when the API sends none, in which case both its
        // link and text are null.
        return MainCampaignWidgetData(
            widgetId = war3MainCampaignWidget.widgetId,
            widgetName = widgetName,
            gtmProductsListingType = listingType,
            title = buildLabelData(war3MainCampaignWidget.widgetContent?.title, WidgetFontFamily.NOTO_SERIF),
            subtitle = buildPlainLabelData(war3MainCampaignWidget.widgetContent?.subtitle),
            timer = buildTimerData(war3MainCampaignWidget.widgetContent?.timer),
            infoUrl = war3MainCampaignWidget.widgetContent?.infoUrl,
            backgroundColor = parseHexColor(war3MainCampaignWidget.widgetContent?.backgroundColor),
            items = mainCampaignWidgetItems,
            info = DsaInfoData(
                link = war3MainCampaignWidget.widgetContent?.info?.link,
                text = war3MainCampaignWidget.widgetContent?.info?.text,
            ),
            isAutoScrollEnabled = resolveAutoScroll(war3MainCampaignWidget.widgetContent?.autoScrollEnabled),
        )
    }

    /**
     * Converts one carousel entry according to its subclass. Any other subclass returns null.
     * trackingSlotPosition comes from the caller's separate banner and product counters.
     */
    private fun buildMainCampaignWidgetItem(
        widgetName: String,
        gtmProductsListingType: String,
        trackingSlotPosition: Int,
        war3WidgetItem: War3MainCampaignWidget.War3MainCampaignWidgetContent.War3MainCampaignWidgetContentItem,
    ): MainCampaignWidgetItem? =
        when (war3WidgetItem) {
            is War3MainCampaignWidget.War3MainCampaignWidgetContent.War3MainCampaignWidgetContentItemBanner -> {
                val titleData = buildLabelData(war3WidgetItem.title, WidgetFontFamily.NOTO_SERIF)
                val subtitle1Data = buildPlainLabelData(war3WidgetItem.subtitle1)
                val subtitle2Data = buildPlainLabelData(war3WidgetItem.subtitle2)
                val bannerImage = war3WidgetItem.image
                val ctaItemData = buildCtaItemData(war3WidgetItem.action)
                val cornersData = buildCornersData(war3WidgetItem.dShape, FdApplication.appInstance.applicationContext.resources.getDimensionPixelSize(R.dimen.round_view_radius).toFloat())
                // Built positionally with link first and text second, and always present even when
                // info is absent.
                val infoData = DsaInfoData(war3WidgetItem.info?.link, war3WidgetItem.info?.text)
                MainCampaignWidgetItemBanner(
                    widgetName = widgetName,
                    slotName = war3WidgetItem.name,
                    title = titleData,
                    subtitle1 = subtitle1Data,
                    subtitle2 = subtitle2Data,
                    image = bannerImage,
                    action = ctaItemData,
                    cornersData = cornersData,
                    trackingSlotPosition = trackingSlotPosition,
                    info = infoData,
                )
            }

            is War3MainCampaignWidget.War3MainCampaignWidgetContent.War3MainCampaignWidgetContentItemProduct -> {
                // Products inside the carousel reuse the products-widget item type. A product with
                // no hasVrs value is treated as 1, so VR depends only on the remote flag. A null
                // product also counts as 1.
                val productsItem = ProductsWidgetItem(
                    widgetName = widgetName,
                    gtmProductsListingType = gtmProductsListingType,
                    slotName = war3WidgetItem.name,
                    title = buildPlainLabelData(war3WidgetItem.title),
                    action = buildCtaItemData(war3WidgetItem.action),
                    product = war3WidgetItem.product,
                    trackingSlotPosition = trackingSlotPosition,
                    isVrsEnabled = isListingVrEnabled() && (war3WidgetItem.product?.hasVrs ?: 1) == 1,
                )
                // The action is built a second time from the same API action for the outer
                // wrapper, so the wrapper and the inner product item each hold their own CTA
                // object.
                MainCampaignWidgetItemProduct(
                    widgetName = widgetName,
                    slotName = war3WidgetItem.name,
                    productWidgetItem = productsItem,
                    action = buildCtaItemData(war3WidgetItem.action),
                    trackingSlotPosition = trackingSlotPosition,
                )
            }

            is War3MainCampaignWidget.War3MainCampaignWidgetContent.War3MainCampaignWidgetContentItemContentBanner -> {
                val contentTitleData = buildLabelData(war3WidgetItem.title, WidgetFontFamily.NOTO_SERIF)
                val contentCtaItemData = buildCtaItemData(war3WidgetItem.action)
                val contentCornersData = buildCornersData(war3WidgetItem.dShape, FdApplication.appInstance.applicationContext.resources.getDimensionPixelSize(R.dimen.round_view_radius).toFloat())
                val contentData = toHtmlText(war3WidgetItem.content)
                // The background color is passed as the raw API value, not parsed with
                // parseHexColor as the other widgets do.
                val contentBackgroundColor = war3WidgetItem.backgroundColor
                val contentImage = war3WidgetItem.image
                val infoData = DsaInfoData(war3WidgetItem.info?.link, war3WidgetItem.info?.text)
                MainCampaignWidgetItemContentBanner(
                    widgetName = widgetName,
                    slotName = war3WidgetItem.name,
                    title = contentTitleData,
                    action = contentCtaItemData,
                    cornersData = contentCornersData,
                    content = contentData,
                    backgroundColor = contentBackgroundColor,
                    image = contentImage,
                    trackingSlotPosition = trackingSlotPosition,
                    info = infoData,
                )
            }

            else -> {
                null
            }
        }

    /**
     * Pattern and Locale.US are fixed, so parsing does not depend on the device locale. A new
     * SimpleDateFormat is created per call, so no formatter instance is shared between calls.
     */
    private fun parseEndDateMillis(dateString: String): Long {
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss ZZZZ zzz", Locale.US)
            // Both a null parse result and any thrown exception yield 0, which callers such as the
            // flash-sale filter treat as already expired.
            sdf.parse(dateString)?.time ?: 0L
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Each item's index becomes its trackingSlotPosition. An empty or missing items list returns
     * null, so the widget is hidden.
     */
    private fun buildProductsWidgetData(war3ProductsWidget: War3ProductsWidget?, widgetBasicGtmListingType: String?): ProductsWidgetData? {
        return war3ProductsWidget?.widgetContent?.items
            ?.mapIndexed { itemIndex, war3ProductsWidgetItem ->

                val widgetName = war3ProductsWidget.widgetName ?: "GeneratedProductListWidget - ${war3ProductsWidget.widgetId}"

                // With no listing type from the caller, the widget id text is used, for example
                // "GeneratedProductListWidget - 7". The same fallback is applied again at widget
                // level, so items and widget agree.
                val listingType = widgetBasicGtmListingType ?: "GeneratedProductListWidget - ${war3ProductsWidget.widgetId}"

                ProductsWidgetItem(
                    widgetName = widgetName,
                    gtmProductsListingType = listingType,
                    slotName = war3ProductsWidgetItem.name,
                    title = buildPlainLabelData(war3ProductsWidgetItem.title),
                    action = buildCtaItemData(war3ProductsWidgetItem.action),
                    product = war3ProductsWidgetItem.product,
                    trackingSlotPosition = itemIndex,
                    isVrsEnabled = isListingVrEnabled() && (war3ProductsWidgetItem.product?.hasVrs ?: 1) == 1,
                )
            }
            ?.takeIf { it.isNotEmpty() }
            ?.let { widgetItems ->
                ProductsWidgetData(
                    widgetId = war3ProductsWidget.widgetId,
                    widgetName = war3ProductsWidget.widgetName ?: "GeneratedProductListWidget - ${war3ProductsWidget.widgetId}",
                    gtmProductsListingType = widgetBasicGtmListingType ?: "GeneratedProductListWidget - ${war3ProductsWidget.widgetId}",
                    title = buildLabelData(war3ProductsWidget.widgetContent?.title, WidgetFontFamily.NOTO_SERIF),
                    subtitle = buildPlainLabelData(war3ProductsWidget.widgetContent?.subtitle),
                    topSectionColor = parseHexColor(war3ProductsWidget.widgetContent?.topBackgroundColor),
                    cornersData = if (war3ProductsWidget.widgetContent?.dShape == true) {
                        // Rounded corners are used only when dShape is exactly true. Both false
                        // and a missing value give null.
                        buildCornersData(shouldRound = true, cornerRadiusDp = FdApplication.appInstance.applicationContext.resources.getDimensionPixelSize(R.dimen.round_view_radius).toFloat())
                    } else {
                        null
                    },
                    bannerImageUrl = war3ProductsWidget.widgetContent?.bannerImage,
                    ctaItemData = buildCtaItemData(war3ProductsWidget.widgetContent?.action),
                    items = widgetItems,
                    info = war3ProductsWidget.widgetContent?.info?.let { war3Info ->
                        DsaInfoData(
                            link = war3Info.link,
                            text = war3Info.text,
                        )
                    },
                )
            }
    }

    /**
     * Wraps a plain product list in a products widget whose title is the localized RVP title. Each
     * item opens that product's detail page. Returns null for a null or empty list. hpe supplies
     * only the DSA info, and without it info stays null.
     */
    private fun buildProductsWidgetFromProducts(gtmListingType: String?, products: List<Product>?, widgetId: Long?, hidePrice: Boolean, hideVrsButton: Boolean, hpe: HomeProductsElement?): ProductsWidgetData? {
        return products
            ?.takeIf { it.isNotEmpty() }
            ?.mapIndexed { itemIndex, product ->

                val undefinedListingType = "GeneratedProductListWidget - $widgetId"
                // Every item shares the widget-id based name. VR is shown only if the remote flag
                // is on, hideVrsButton is false and hasVrs is 1 or missing. Both public callers
                // pass hideVrsButton true, so VR is always off on this path.
                ProductsWidgetItem(
                    widgetName = undefinedListingType,
                    gtmProductsListingType = gtmListingType ?: undefinedListingType,
                    slotName = null,
                    title = null,
                    action = WidgetCtaItemData(
                        convertUrl = createProductDetailUri(product),
                        url = null,
                    ),
                    product = product.apply {
                        // apply changes the Product objects the caller passed in, so hidden prices
                        // persist in the caller's list. Both public callers pass hidePrice true.
                        if (hidePrice) {
                            productOriginalPrice = 0f
                            productPrice = 0f
                            productDiscount = 0
                        }
                    },
                    trackingSlotPosition = itemIndex,
                    isVrsEnabled = isListingVrEnabled() && !hideVrsButton && (product.hasVrs ?: 1) == 1,
                )
            }
            ?.takeIf { it.isNotEmpty() }
            ?.let { widgetItems ->
                val rvpLabel = War3Label().apply {
                    // The resource string is used as a key for DataManager's localization lookup,
                    // and the label is styled bold.
                    text = DataManager.getInstance().getLocalization(FdApplication.appInstance.applicationContext.resources.getString(R.string.RVP_WIDGET_TITLE))
                    style = ArrayList<String>().apply {
                        add("bold")
                    }
                }

                // With a null widgetId, the id becomes -1, while the string templates render the
                // null as the text "null". For example, getRvpProductsWidgetData yields the name
                // "GeneratedProductListWidget - null".
                ProductsWidgetData(
                    widgetId = widgetId ?: -1,
                    widgetName = "GeneratedProductListWidget - $widgetId",
                    gtmProductsListingType = gtmListingType ?: "GeneratedProductListWidget - $widgetId",
                    title = buildLabelData(rvpLabel, WidgetFontFamily.NOTO_SERIF),
                    subtitle = null,
                    topSectionColor = null,
                    cornersData = null,
                    bannerImageUrl = null,
                    ctaItemData = null,
                    items = widgetItems,
                    info = hpe?.widgetData?.info?.let { dsaInfo ->
                        DsaInfoData(
                            link = dsaInfo.link,
                            text = dsaInfo.text,
                        )
                    },
                )
            }
    }

    /**
     * Converts only the first widget of the list, with no caller listing type, then switches off
     * VR on every item, whatever the remote flag says. Null or empty input, or a widget with no
     * items, returns null.
     */
    private fun buildFirstProductsWidgetData(productsWidgets: List<War3ProductsWidget>?): ProductsWidgetData? {
        return productsWidgets
            ?.takeIf { it.isNotEmpty() }
            ?.first()
            ?.let { war3ProductsWidget ->
                buildProductsWidgetData(war3ProductsWidget, null)?.apply {
                    items?.forEach { productsWidgetItem ->
                        productsWidgetItem.isVrsEnabled = false
                    }
                }
            }
    }

    /**
     * Returns null when the widget or its items are missing, or when every item is filtered out.
     */
    private fun buildTextSliderWidgetData(userFullName: String?, war3TextSliderWidget: War3TextSliderWidget?): TextSliderWidgetData? {
        val war3TextSliderWidgetItems = war3TextSliderWidget?.widgetContent?.items ?: return null

        val widgetName = war3TextSliderWidget.widgetName ?: "TextSliderWidget - ${war3TextSliderWidget.widgetId}"

        // Without a user name, items containing the "%name%" placeholder in title or subtitle1 are
        // removed, so no raw placeholder is shown. With a name, "Hi %name%" becomes "Hi " followed
        // by that name.
        val filteredTextSliderItems = if (userFullName.isNullOrEmpty()) {
            war3TextSliderWidgetItems.filter {
                it.title?.text?.contains("%name%") != true && it.subtitle1?.text?.contains("%name%") != true
            }
        } else {
            // onEach writes the replacement back into the API item objects, so the response itself
            // is changed and later reads of it see the substituted text.
            war3TextSliderWidgetItems.onEach {
                it.title?.text = it.title?.text?.replace("%name%", userFullName)

                it.subtitle1?.text = it.subtitle1?.text?.replace("%name%", userFullName)
            }
        }

        val widgetItems = filteredTextSliderItems
            .mapIndexedNotNull { itemIndex, war3TextSliderWidgetContentItem ->
                buildTextSliderWidgetItem(widgetName, itemIndex, war3TextSliderWidgetContentItem)
            }

        // No remaining items means nothing to slide, so the widget is hidden.
        if (widgetItems.isEmpty()) return null

        return TextSliderWidgetData(
            widgetId = war3TextSliderWidget.widgetId,
            widgetName = widgetName,
            itemsList = widgetItems,
        )
    }

    /**
     * itemIndex is the index in the filtered list, so positions stay continuous after placeholder
     * items are removed. A null item returns null and is skipped by the caller.
     */
    private fun buildTextSliderWidgetItem(widgetName: String, itemIndex: Int, war3TextSliderItem: War3TextSliderWidget.War3TextSliderWidgetContent.War3TextSliderItem?): TextSliderWidgetItem? {
        return war3TextSliderItem?.let {
            TextSliderWidgetItem(
                widgetName = widgetName,
                titleData = buildLabelData(war3TextSliderItem.title, WidgetFontFamily.NOTO_SERIF),
                subTitleData = buildPlainLabelData(war3TextSliderItem.subtitle1),
                action = buildCtaItemData(war3TextSliderItem.action),
                trackingSlotPosition = itemIndex,
            )
        }
    }

    /**
     * Each item's index becomes its trackingSlotPosition. Returns null when items are missing or
     * empty. The fallback widget name is recomputed for each item and again for the widget, always
     * with the same result.
     */
    private fun buildValuePropositionWidgetData(war3ValuePropositionWidget: War3ValuePropositionWidget?): ValuePropositionWidgetData? {
        return war3ValuePropositionWidget?.widgetContent?.items
            ?.mapIndexed { itemIndex, war3ValuePropositionWidgetContentItem ->

                val widgetName = war3ValuePropositionWidget.widgetName ?: "ValuePropositionWidget - ${war3ValuePropositionWidget.widgetId}"

                ValuePropositionWidgetItem(
                    widgetName = widgetName,
                    slotName = war3ValuePropositionWidgetContentItem.name,
                    titleData = buildLabelData(war3ValuePropositionWidgetContentItem.title, WidgetFontFamily.NOTO_SERIF),
                    subTitleData = buildPlainLabelData(war3ValuePropositionWidgetContentItem.subtitle1),
                    image = war3ValuePropositionWidgetContentItem.image,
                    action = buildCtaItemData(war3ValuePropositionWidgetContentItem.action),
                    trackingSlotPosition = itemIndex,
                )
            }
            ?.takeIf { it.isNotEmpty() }
            ?.let { widgetItems ->
                ValuePropositionWidgetData(
                    war3ValuePropositionWidget.widgetId,
                    widgetName = war3ValuePropositionWidget.widgetName ?: "ValuePropositionWidget - ${war3ValuePropositionWidget.widgetId}",
                    itemsList = widgetItems,
                )
            }
    }

    /**
     * An action counts only if it has a usable converted URL or a non-empty raw URL. Otherwise the
     * CTA is null and the view gets no button. The title and action label are both built from the
     * same action object, as plain labels.
     */
    private fun buildCtaItemData(war3Action: War3Action?): WidgetCtaItemData? {
        return if (war3Action != null && (hasValidConvertedUrl(war3Action.convertedUrl) || hasUrl(war3Action.url))) {
            WidgetCtaItemData(
                titleData = buildPlainLabelData(war3Action),
                actionLabelData = buildPlainLabelData(war3Action),
                convertUrl = war3Action.convertedUrl,
                url = war3Action.url,
            )
        } else {
            null
        }
    }

    /**
     * Null input stays null. The flag separates paragraph elements with a single line break
     * instead of the default blank line.
     */
    private fun toHtmlText(htmlText: String?): CharSequence? {
        return htmlText?.let {
            HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH)
        }
    }

    /**
     * Passing a null font family makes buildLabelData fall back to NOTO_SANS, which uses the Arial
     * font resources.
     */
    private fun buildPlainLabelData(war3Label: War3Label?): WidgetLabelData? {
        return buildLabelData(war3Label, null)
    }

    /**
     * Returns null when either the label or its text is null. An empty string still produces a
     * label.
     */
    private fun buildLabelData(war3Label: War3Label?, widgetFontFamily: WidgetFontFamily?): WidgetLabelData? {
        return war3Label
            ?.text
            ?.let { buildLabelData(war3Label, it, widgetFontFamily) }
    }

    /**
     * Color defaults to black. The style list picks exactly one typeface span plus an optional
     * underline. The result carries both the styled text and the raw color int.
     */
    private fun buildLabelData(war3Label: War3Label?, str: String, widgetFontFamily: WidgetFontFamily?): WidgetLabelData {
        val labelTextColor = parseColorOrBlack(war3Label?.color)

        return Truss().apply {
            pushSpan(ForegroundColorSpan(labelTextColor))
            val chosenFont = widgetFontFamily ?: WidgetFontFamily.NOTO_SANS
            // Matching is exact and case-sensitive, so "Bold" does not count. A null style list
            // means no styles.
            val isBold = war3Label?.style?.any { isBold -> "bold" == isBold } == true
            val isItalic = war3Label?.style?.any { isItalic -> "italic" == isItalic } == true
            val isUnderline = war3Label?.style?.any { isUnderline -> "underline" == isUnderline } == true
            if (isUnderline) {
                pushSpan(UnderlineSpan())
            }
            // Bold and italic together take the combined font, and only one typeface span is
            // pushed. Only NOTO_SERIF selects the Noto fonts. Any other family, including the
            // NOTO_SANS default, uses the Arial resources.
            if (isItalic && isBold) {
                pushSpan(
                    FdTypeFaceSpan(
                        FdApplication.appInstance.applicationContext,
                        when (chosenFont) {
                            WidgetFontFamily.NOTO_SERIF -> R.font.notoserif_boldtalic
                            else -> R.font.arial_boldtalic
                        },
                    ),
                )
            } else if (isItalic) {
                pushSpan(
                    FdTypeFaceSpan(
                        FdApplication.appInstance.applicationContext,
                        when (chosenFont) {
                            WidgetFontFamily.NOTO_SERIF -> R.font.notoserif_italic
                            else -> R.font.arial_italic
                        },
                    ),
                )
            } else if (isBold) {
                pushSpan(
                    FdTypeFaceSpan(
                        FdApplication.appInstance.applicationContext,
                        when (chosenFont) {
                            WidgetFontFamily.NOTO_SERIF -> R.font.notoserif_bold
                            else -> R.font.arial_bold
                        },
                    ),
                )
            } else {
                pushSpan(
                    FdTypeFaceSpan(
                        FdApplication.appInstance.applicationContext,
                        when (chosenFont) {
                            WidgetFontFamily.NOTO_SERIF -> R.font.notoserif_regular
                            else -> R.font.arial_regular
                        },
                    ),
                )
            }
            append(str)
        }
            .build()
            .let { finalStr ->
                WidgetLabelData(
                    finalStr,
                    labelTextColor,
                )
            }
    }

    /**
     * Returns null when there is no timer or no endTime. An unparseable endTime still produces
     * timer data, with endMillis 0.
     */
    private fun buildTimerData(war3Timer: War3Timer?): WidgetTimerData? {
        return war3Timer
            ?.endTime
            ?.let { endTime ->
                WidgetTimerData(
                    endMillis = parseEndDateMillis(endTime),
                    labelTextColor = parseColorOrBlack(war3Timer.color),
                )
            }
    }

    /**
     * Needs a non-null object with a non-empty contentType, plus either a non-empty contentUrl or
     * the contentType "home". For example, contentType "home" with an empty contentUrl is valid,
     * while an empty contentType is never valid.
     */
    private fun hasValidConvertedUrl(convertedUrl: ConvertUriResponseData?) =
        convertedUrl != null && (!TextUtils.isEmpty(convertedUrl.contentUrl) || "home" == convertedUrl.contentType) && !TextUtils.isEmpty(convertedUrl.contentType)

    /**
     * Brands reuse the categories conversion with removeCta true, so a brands widget never carries
     * the widget-level CTA.
     */
    fun getBrandsWidgetData(widgets: WarWidgets?): CategoriesWidgetData? {
        return widgets?.brandsWidgets
            ?.takeIf { it.isNotEmpty() }
            ?.first()
            ?.let { war3BrandsWidget ->
                buildCategoriesWidgetData(war3BrandsWidget, true)
            }
    }

    /**
     * Only the first categories widget is used. Any further ones in the list are ignored.
     */
    fun getCategoriesWidgetData(widgets: WarWidgets?): CategoriesWidgetData? {
        return widgets?.categoriesWidgets
            ?.takeIf { it.isNotEmpty() }
            ?.first()
            ?.let { war3CategoriesWidget ->
                buildCategoriesWidgetData(war3CategoriesWidget, false)
            }
    }

    /**
     * Takes the first slots widget and passes the caller's listing type and insert position
     * through unchanged.
     */
    fun getContentBannerSlotsWidgetData(widgets: WarWidgets?, widgetBasicGtmListingType: String?, insertTrackingPosition: Int): ContentBannerSlotsWidgetData? {
        return widgets?.contentBannerSlotsWidget
            ?.takeIf { it.isNotEmpty() }
            ?.first()
            ?.let { war3ContentBannerSlotsWidget ->
                buildContentBannerSlotsWidgetData(war3ContentBannerSlotsWidget, widgetBasicGtmListingType, insertTrackingPosition)
            }
    }

    /**
     * Takes the first content banner widget. That builder then picks the first item that has a
     * title.
     */
    fun getContentBannerWidgetData(widgets: WarWidgets?): ContentBannerWidgetData? {
        return widgets?.contentBannerWidget
            ?.takeIf { it.isNotEmpty() }
            ?.first()
            ?.let { war3ContentBannerWidget ->
                buildContentBannerWidgetData(war3ContentBannerWidget)
            }
    }

    /**
     * Uses whichever map entry is iterated first and ignores its key. The map type decides which
     * entry that is.
     */
    fun getCustomWidgets(widgetsMap: Map<String, List<War3ProductsWidget>>?): ProductsWidgetData? {
        return widgetsMap?.entries?.firstOrNull()?.value?.let {
            buildFirstProductsWidgetData(it)
        }
    }

    /**
     * Uses the shared first-widget path, so VR is forced off for these items.
     */
    fun getFhProductsWidgetData(widgets: WarWidgets?): ProductsWidgetData? {
        return buildFirstProductsWidgetData(widgets?.fhProductsWidgets)
    }

    /**
     * Takes the first flash-sale widget. Expired or untitled items are filtered out by the
     * builder.
     */
    fun getFlashSaleWidgetData(widgets: WarWidgets?): FlashSaleWidgetData? {
        return widgets?.flashSaleWidgets
            ?.takeIf { it.isNotEmpty() }
            ?.first()
            ?.let { war3FlashSaleWidget ->
                buildFlashSaleWidgetData(war3FlashSaleWidget)
            }
    }

    /**
     * Takes the first gallery widget, which must have a titled widgetContent to produce data.
     */
    fun getGalleryWidgetData(widgets: WarWidgets?): GalleryWidgetData? {
        return widgets?.galleryWidgets
            ?.takeIf { it.isNotEmpty() }
            ?.first()
            ?.let { war3GalleryWidget ->
                buildGalleryWidgetData(war3GalleryWidget)
            }
    }

    /**
     * Same first-widget path as the other product lists, with VR forced off.
     */
    fun getGrsProductsWidgetData(widgets: WarWidgets?): ProductsWidgetData? {
        return buildFirstProductsWidgetData(widgets?.grsProductsWidgets)
    }

    /**
     * Builds the page skeleton in a fixed order: header, unconfirmed notice, notification prompt,
     * server-defined widgets in API order, then feedback. Each part is guarded by its flag. The
     * widget elements are placeholders; their content comes later through the get methods above.
     */
    fun getHomeElements(
        isHeaderEnabled: Boolean,
        isFeedbackWidgetEnabled: Boolean,
        isInboxMessagesEnabled: Boolean,
        isUnconfirmed: Boolean,
        homeWidgetsResponseData: HomeWidgetsResponseData,
        showNotificationBoxMessage: Boolean,
    ): List<HomeElement> {
        val homeUiElements = mutableListOf<HomeElement>()

        if (isHeaderEnabled) {
            // The badge count always starts at 0 here.
            homeUiElements.add(HomeHeaderElement(notificationBadgeCount = 0, isInboxMessagesEnabled = isInboxMessagesEnabled))
        }

        if (isUnconfirmed) {
            homeUiElements.add(HomeUnconfirmedElement())
        }

        // The message box uses only resource ids for text, color and icon, with no API data.
        if (showNotificationBoxMessage) {
            homeUiElements.add(
                HomeMessageBoxElement(
                    messageText = R.string.PUSH_MESSAGE_TITLE,
                    buttonText = R.string.PUSH_MESSAGE_TEXT,
                    containerBackgroundColor = R.color.push_message_box_light_background_color,
                    iconResource = R.drawable.icon_bell,
                    messageBoxType = HomeMessageBoxType.MESSAGE_BOX_NOTIFICATION_TYPE,
                ),
            )
        }

        val widgetsList = homeWidgetsResponseData.widgets
        val widgetsBaseUri = homeWidgetsResponseData.widgetsBaseUri
        // Server widgets are added only when both the list and its base URI are present. Otherwise
        // the page gets only the local elements.
        if (widgetsList != null && widgetsBaseUri != null) {
            // filter is used here as a loop. Its returned list is not kept, and each widget gets
            // the base URI on its apiCall, if it has one, before being mapped.
            widgetsList.filter { war3HomeWidget ->
                war3HomeWidget.apiCall?.extraBaseUrl = widgetsBaseUri
                // An unknown widget type makes toHomeElement return null, and the labelled return
                // skips the add. Known types are appended in API order.
                homeUiElements.add(toHomeElement(war3HomeWidget) ?: return@filter false)
            }
        }

        // The feedback element is always last, with a bold serif subtitle taken from the localized
        // FEEDBACK_WIDGET_TITLE.
        if (isFeedbackWidgetEnabled) {
            val feedbackSubheadline =
                DataManager.getInstance().getLocalization(
                    FdApplication.appInstance.applicationContext.resources.getString(
                        R.string.FEEDBACK_WIDGET_TITLE,
                    ),
                )
            homeUiElements.add(
                HomeFeedbackElement(
                    widgetData = FeedbackWidgetData(
                        subtitleData = buildLabelData(
                            war3Label = War3Label().apply {
                                text = feedbackSubheadline
                                style = ArrayList<String>().apply { add("bold") }
                            },
                            widgetFontFamily = WidgetFontFamily.NOTO_SERIF,
                        ),
                    ),
                ),
            )
        }

        return homeUiElements
    }

    /**
     * Only the first main campaign widget is converted, with the caller's listing type, or the
     * builder's default when null.
     */
    fun getMainCampaignWidgetData(widgets: WarWidgets?, widgetBasicGtmListingType: String?): MainCampaignWidgetData? {
        return widgets?.mainCampaignWidgets
            ?.takeIf { it.isNotEmpty() }
            ?.let { war3MainCampaignWidgets ->
                buildMainCampaignWidgetData(war3MainCampaignWidgets.first(), widgetBasicGtmListingType)
            }
    }

    /**
     * Converts the first products widget. Unlike the shared first-widget helper, VR stays as the
     * item builder set it.
     */
    fun getProductsWidgetData(widgets: WarWidgets?, widgetBasicGtmListingType: String?): ProductsWidgetData? {
        return widgets?.productsWidgets
            ?.takeIf { it.isNotEmpty() }
            ?.let { war3ProductsWidgets ->
                buildProductsWidgetData(war3ProductsWidgets.first(), widgetBasicGtmListingType)
            }
    }

    /**
     * Recently viewed products are shown with prices zeroed and VR off, with no widget id and no
     * DSA info.
     */
    fun getRvpProductsWidgetData(products: List<Product>?): ProductsWidgetData? {
        return buildProductsWidgetFromProducts(null, products, null, true, true, null)
    }

    /**
     * Converts only the first text slider widget. Placeholder handling depends on whether
     * userFullName is set.
     */
    fun getTextSliderWidgetData(userFullName: String?, widgets: WarWidgets?): TextSliderWidgetData? {
        return widgets?.textSliderWidgets
            ?.takeIf { it.isNotEmpty() }
            ?.let { war3TextSliderWidgets ->
                buildTextSliderWidgetData(userFullName, war3TextSliderWidgets.first())
            }
    }

    /**
     * Takes the first value proposition widget, which is hidden when it has no items.
     */
    fun getValuePropositionWidgetData(widgets: WarWidgets?): ValuePropositionWidgetData? {
        return widgets?.valuePropositionWidget
            ?.takeIf { it.isNotEmpty() }
            ?.first()
            ?.let { war3ValuePropositionWidget ->
                buildValuePropositionWidgetData(war3ValuePropositionWidget)
            }
    }

    /**
     * Same first-widget path, so VR is forced off even for this widget.
     */
    fun getVrsProductsWidgetData(widgets: WarWidgets?): ProductsWidgetData? {
        return buildFirstProductsWidgetData(widgets?.vrsWidget)
    }

    /**
     * Like getCustomWidgets, it uses whichever entry the map yields first and ignores the scenario
     * key.
     */
    fun getWidgetForScenarioData(widgetsMap: Map<String, List<War3ProductsWidget>>?): ProductsWidgetData? {
        return widgetsMap?.entries?.firstOrNull()?.value?.let { warWidgetsForScenario ->
            buildFirstProductsWidgetData(warWidgetsForScenario)
        }
    }

    /**
     * Takes the widget id and DSA info from the home element, and always hides prices and VR.
     */
    fun getProductsWidgetData(gtmListingType: String?, products: List<Product>?, hpe: HomeProductsElement): ProductsWidgetData? {
        return buildProductsWidgetFromProducts(gtmListingType, products, hpe.widgetData?.widgetId, true, true, hpe)
    }
}
