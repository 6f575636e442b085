/*
 * Turns the app's product, cart, favourite, checkout, return and order models, plus home banners,
 * into the FdAppAnalytics ItemIndexed and PromoIndexed views. Every getItem, getItemIndexed and
 * getPromo factory returns an anonymous object that keeps a reference to its source. Each getter
 * reads that source again on every access, so a later change to the model shows up in the view,
 * and hasUsedAr asks ProductArRepository anew each time it is read. Prices from models all go
 * through one formatter, which rounds to cents only when a config flag read once at class
 * initialization is on. getItemIndexedData copies a view into an ItemIndexedData snapshot, and
 * getItemIndexed(ItemIndexedData) wraps such a snapshot back into a view.
 */
package com.cymerio.android.firebase.analytics

import android.text.TextUtils
import com.cymerio.android.firebase.analytics.FdAppAnalytics.ItemIndexed
import com.cymerio.android.firebase.analytics.FdAppAnalytics.ItemIndexedData
import com.cymerio.android.firebase.analytics.FdAppAnalytics.PromoIndexed
import com.cymerio.android.firebase.analytics.ga4.FdFirebaseAnalyticsGa4
import com.cymerio.android.firebase.config.TrackingConfigHelper
import com.cymerio.android.repositories.ar.ProductArRepository
import com.cymerio.android.repositories.checkout.models.CheckoutOrderProductItem
import com.cymerio.android.utils.SettingsUtils
import com.cymerio.apicalls.models.CartProductItem
import com.cymerio.apicalls.models.FavProductItem
import com.cymerio.apicalls.models.FhBannerItem
import com.cymerio.apicalls.models.OrderGroupProduct
import com.cymerio.apicalls.models.Product
import com.cymerio.apicalls.models.ProductDetails
import com.cymerio.apicalls.models.RmaProduct
import com.cymerio.apicalls.models.RmaProductV2
import kotlin.math.roundToLong

/**
 * Has no instance members; every converter lives in the companion object, so callers never need to
 * create an instance.
 */
class FdFirebaseAnalyticsConverter {

    companion object {

        /**
         * Turns a nullable Float price into a Double. A null price reports as 0.0, not as a
         * missing value. With the flag off, the widened float goes out unrounded, so binary noise
         * shows up: 19.99f becomes 19.989999771118164.
         */
        private fun Float?.formatPrice(isDoubleFormatEnabled: Boolean): Double {
            val price = this?.toDouble() ?: 0.0
            // Scales to cents, rounds, and scales back. Trace for 19.99f: 19.989999771118164 * 100
            // = 1998.9999771..., roundToLong gives 1999, and 1999 / 100.0 = 19.99. For 19.999f the
            // cents round up to 2000, which gives 20.0. A NaN price makes roundToLong throw, but
            // only on this branch; with the flag off NaN passes through.
            return if (isDoubleFormatEnabled) (price * 100.0).roundToLong() / 100.0 else price
        }

        /**
         * Drops everything from the first '?' onward so that query parameters do not split one
         * banner target into many promo ids. A '#' fragment is not removed.
         */
        private fun String.stripUrlQuery(): String {
            val queryIndex = this.indexOf("?")
            // A string without '?' comes back unchanged, and so does an empty string. Example:
            // "/deals?src=app" becomes "/deals", and "?x=1" becomes "".
            return if (queryIndex >= 0) this.substring(0, queryIndex) else this
        }

        /**
         * Read once, when the class is first initialized, and shared by every price getter in
         * every view. A later change to the tracking config has no effect on prices until the
         * process restarts.
         */
        private val formatDoubleToTwoDecimals = TrackingConfigHelper.isFormatDoubleToTwoDecimalsEnabled()

        /**
         * Maps one checkout line into an item view. index is captured and later returned as
         * itemTrackingIndex. Fields this model does not supply are fixed to null, and brandId is
         * fixed to -1.
         */
        @JvmStatic
        fun getItem(
            checkoutOrderProductItem: CheckoutOrderProductItem,
            index: Int
        ): ItemIndexed {
            return object : ItemIndexed {
                /**
                 * Maps the nullable flag to the three strings used by every converter here: true
                 * gives "yes", false gives "no", and null falls to else and gives "N/A".
                 */
                override val itemIsConsignment get() = when (checkoutOrderProductItem.isConsignment) {
                    true -> "yes"
                    false -> "no"
                    else -> "N/A"
                }

                override val variant get() = null

                /**
                 * Nothing is cached, so each read asks the repository again with the product id.
                 * The answer can therefore change between two reads of the same view.
                 */
                override val hasUsedAr: Boolean? get() {
                    return ProductArRepository.getInstance()
                        .wasArUsedForProduct(checkoutOrderProductItem.productId)
                }

                override val itemAvailabilityId get() = checkoutOrderProductItem.availabilityId
                /**
                 * id and uniqueId come from the same productId, one as a string and one as a
                 * number. childId stays null because no child id is taken from the checkout line.
                 */
                override val id get() = checkoutOrderProductItem.productId.toString()
                override val uniqueId get() = checkoutOrderProductItem.productId
                override val childId: String? get() = null
                override val name get() = checkoutOrderProductItem.productName.orEmpty()
                override val brand get() = checkoutOrderProductItem.productBrand.orEmpty()
                /**
                 * The tag name is derived from productTag by FdFirebaseAnalyticsGa4.getTagName.
                 * tagId on the next line is the raw productTag turned into a string.
                 */
                override val tagName get() = FdFirebaseAnalyticsGa4.getTagName(checkoutOrderProductItem.productTag)
                override val tagId get() = checkoutOrderProductItem.productTag.toString()
                override val size get() = checkoutOrderProductItem.productSize
                override val type: String? get() = null
                override val price: Double get() {
                    return checkoutOrderProductItem.productPrice.formatPrice(formatDoubleToTwoDecimals)
                }

                override val originalPrice: Double get() {
                    return checkoutOrderProductItem.productOriginalPrice.formatPrice(formatDoubleToTwoDecimals)
                }

                override val quantity: Int? get() =
                    checkoutOrderProductItem.productQuantity
                override val stock: String? get() = null
                override val category: String? get() = null
                /**
                 * This converter uses -1 for an unknown brand. The two RMA converters use 0, so
                 * the two sentinels differ by source.
                 */
                override val brandId: Int get() =
                    -1
                override val classificationId: String? get() = null
                override val subClassificationId: String? get() = null
                /**
                 * The caller-supplied position is returned as is, with no bounds check.
                 */
                override val itemTrackingIndex get() = index
                override val classification: String? get() = null
                override val subClassification: String? get() = null
                override val hasVideo: Boolean? get() = null
                override val productStamps: String? get() = null
                override fun getIsBnplEligible(): Boolean? = null
                override val vendorId get() = checkoutOrderProductItem.vendorId
            }
        }


        /**
         * Maps a returned-product row. The return model provides no separate parent id, so id,
         * uniqueId and childId all carry the same productId.
         */
        @JvmStatic
        fun getItem(rmaProduct: RmaProduct, index: Int): ItemIndexed {
            return object : ItemIndexed {
                override val id: String get() {
                    return rmaProduct.productId.toString()
                }

                override val uniqueId: Long get() {
                    return rmaProduct.productId
                }

                /**
                 * Unlike the checkout converter, childId is filled here, with the same value as
                 * id.
                 */
                override val childId: String? get() {
                    return rmaProduct.productId.toString()
                }

                override val name: String get() {
                    return rmaProduct.productName
                }

                override val brand: String get() {
                    return rmaProduct.productBrand
                }

                /**
                 * Tags are reported as empty strings, not null, because tagName and tagId are
                 * non-null here.
                 */
                override val tagName: String get() {
                    return ""
                }

                override val tagId: String get() {
                    return ""
                }

                override val variant: String? get() {
                    return null
                }

                override val size: String? get() {
                    return null
                }

                override val type: String? get() {
                    return null
                }

                override val price: Double get() {
                    return rmaProduct.productPrice.formatPrice(formatDoubleToTwoDecimals)
                }

                /**
                 * No original price is taken from the return model. A literal 0.0 is returned, and
                 * it skips formatPrice.
                 */
                override val originalPrice: Double get() {
                    return 0.0
                }

                override val quantity: Int? get() {
                    return rmaProduct.quantity
                }

                override val stock: String? get() {
                    return null
                }

                override val category: String? get() {
                    return null
                }

                /**
                 * 0 marks an unknown brand here, while the checkout converter uses -1.
                 */
                override val brandId: Int get() {
                    return 0
                }

                override val classificationId: String? get() {
                    return null
                }

                override val subClassificationId: String? get() {
                    return null
                }

                override val itemTrackingIndex: Int get() {
                    return index
                }

                override val classification: String? get() {
                    return null
                }

                override val subClassification: String? get() {
                    return null
                }

                override val hasVideo: Boolean? get() {
                    return null
                }

                override val productStamps: String? get() {
                    return null
                }

                override fun getIsBnplEligible(): Boolean? {
                    return null
                }

                override val itemAvailabilityId: String? get() {
                    return rmaProduct.availabilityId
                }

                /**
                 * With a null branch, the when covers every Boolean? value without else, so it
                 * stays exhaustive only while isConsignment is a nullable Boolean.
                 */
                override val itemIsConsignment: String get() {
                    return when (rmaProduct.isConsignment) {
                        true -> "yes"
                        false -> "no"
                        null -> "N/A"
                    }
                }

                override val hasUsedAr: Boolean? get() {
                    return ProductArRepository.getInstance()
                        .wasArUsedForProduct(rmaProduct.productId)
                }

                /**
                 * Always null for this return model. RmaProductV2 below reports a real vendor id.
                 */
                override val vendorId: Long? get() {
                    return null
                }
            }
        }

        /**
         * Same mapping as the RmaProduct converter. The differences are that quantity is read from
         * productQuantity and vendorId is passed through from the model.
         */
        @JvmStatic
        fun getItem(rmaProduct: RmaProductV2, index: Int): ItemIndexed {
            return object : ItemIndexed {
                override val id: String get() {
                    return rmaProduct.productId.toString()
                }

                override val uniqueId: Long get() {
                    return rmaProduct.productId
                }

                override val childId: String? get() {
                    return rmaProduct.productId.toString()
                }

                override val name: String get() {
                    return rmaProduct.productName
                }

                override val brand: String get() {
                    return rmaProduct.productBrand
                }

                override val tagName: String get() {
                    return ""
                }

                override val tagId: String get() {
                    return ""
                }

                override val variant: String? get() {
                    return null
                }

                override val size: String? get() {
                    return null
                }

                override val type: String? get() {
                    return null
                }

                override val price: Double get() {
                    return rmaProduct.productPrice.formatPrice(formatDoubleToTwoDecimals)
                }

                override val originalPrice: Double get() {
                    return 0.0
                }

                /**
                 * The quantity field has a different name on this model than on RmaProduct, which
                 * is why the two converters differ here.
                 */
                override val quantity: Int? get() {
                    return rmaProduct.productQuantity
                }

                override val stock: String? get() {
                    return null
                }

                override val category: String? get() {
                    return null
                }

                override val brandId: Int get() {
                    return 0
                }

                override val classificationId: String? get() {
                    return null
                }

                override val subClassificationId: String? get() {
                    return null
                }

                override val itemTrackingIndex: Int get() {
                    return index
                }

                override val classification: String? get() {
                    return null
                }

                override val subClassification: String? get() {
                    return null
                }

                override val hasVideo: Boolean? get() {
                    return null
                }

                override val productStamps: String? get() {
                    return null
                }

                override fun getIsBnplEligible(): Boolean? {
                    return null
                }

                override val itemAvailabilityId: String? get() {
                    return rmaProduct.availabilityId
                }

                override val itemIsConsignment: String get() {
                    return when (rmaProduct.isConsignment) {
                        true -> "yes"
                        false -> "no"
                        null -> "N/A"
                    }
                }

                override val hasUsedAr: Boolean? get() {
                    return ProductArRepository.getInstance()
                        .wasArUsedForProduct(rmaProduct.productId)
                }

                /**
                 * Passed through from the model; this is the only field besides quantity where the
                 * V2 mapping departs from RmaProduct.
                 */
                override val vendorId: Long? get() {
                    return rmaProduct.vendorId
                }
            }
        }

        /**
         * Wraps a stored snapshot in a live view. Each getter just returns the matching snapshot
         * field, so the view stays fixed even if the original source changes.
         */
        @JvmStatic
        fun getItemIndexed(itemIndexedData: ItemIndexedData): ItemIndexed {
            return object : ItemIndexed {
                override val id: String get() {
                    return itemIndexedData.id
                }

                override val uniqueId: Long get() {
                    return itemIndexedData.uniqueId
                }

                override val childId: String? get() {
                    return itemIndexedData.childId
                }

                override val name: String get() {
                    return itemIndexedData.name
                }

                override val brand: String get() {
                    return itemIndexedData.brand
                }

                override val tagName: String get() {
                    return itemIndexedData.tagName
                }

                override val tagId: String get() {
                    return itemIndexedData.tagId
                }

                override val variant: String? get() {
                    return itemIndexedData.variant
                }

                override val size: String? get() {
                    return itemIndexedData.size
                }

                override val type: String? get() {
                    return itemIndexedData.type
                }

                /**
                 * Returned as stored, with no formatPrice. A snapshot made by getItemIndexedData
                 * already holds the formatted price, so rounding again is not needed.
                 */
                override val price: Double get() {
                    return itemIndexedData.price
                }

                override val originalPrice: Double get() {
                    return itemIndexedData.originalPrice
                }

                override val quantity: Int? get() {
                    return itemIndexedData.quantity
                }

                override val stock: String? get() {
                    return itemIndexedData.stock
                }

                override val category: String? get() {
                    return itemIndexedData.category
                }

                override val brandId: Int get() {
                    return itemIndexedData.brandId
                }

                override val classificationId: String? get() {
                    return itemIndexedData.classificationId
                }

                override val subClassificationId: String? get() {
                    return itemIndexedData.subClassificationId
                }

                /**
                 * The tracking index comes from the snapshot, not from a parameter, so it keeps
                 * the position that was captured when the snapshot was made.
                 */
                override val itemTrackingIndex: Int get() {
                    return itemIndexedData.itemTrackingIndex
                }

                override val classification: String? get() {
                    return itemIndexedData.classification
                }

                override val subClassification: String? get() {
                    return itemIndexedData.subClassification
                }

                override val hasVideo: Boolean? get() {
                    return itemIndexedData.hasVideo
                }

                /**
                 * hasUsedAr is the value saved in the snapshot; unlike the model-based views, the
                 * repository is not asked again.
                 */
                override val hasUsedAr: Boolean? get() {
                    return itemIndexedData.hasUsedAr
                }

                override val productStamps: String? get() {
                    return itemIndexedData.productStamps
                }

                /**
                 * Backed by the isBnplEligible field of the snapshot, so this method returns
                 * exactly what was stored.
                 */
                override fun getIsBnplEligible(): Boolean? {
                    return itemIndexedData.isBnplEligible
                }

                override val itemAvailabilityId: String? get() {
                    return itemIndexedData.itemAvailabilityId
                }

                override val vendorId: Long? get() {
                    return itemIndexedData.vendorId
                }

                override val itemIsConsignment: String get() {
                    return itemIndexedData.itemIsConsignment
                }
            }
        }

        /**
         * Freezes a view by reading each of its getters exactly once. Repository lookups, price
         * rounding and string joins happen at this moment, and their results stay fixed in the
         * returned data. Passing the result to getItemIndexed gives back an equivalent view.
         */
        @JvmStatic
        fun getItemIndexedData(itemIndexed: ItemIndexed): ItemIndexedData {
            // The arguments are positional, so their order must match the ItemIndexedData
            // constructor exactly, starting with itemTrackingIndex. Swapping two arguments of the
            // same type, such as classificationId and subClassificationId, would still compile and
            // would quietly mislabel the data.
            return ItemIndexedData(
                itemIndexed.itemTrackingIndex,
                itemIndexed.id,
                itemIndexed.uniqueId,
                itemIndexed.childId,
                itemIndexed.name,
                itemIndexed.brand,
                itemIndexed.tagName,
                itemIndexed.tagId,
                itemIndexed.variant,
                itemIndexed.size,
                itemIndexed.type,
                itemIndexed.price,
                itemIndexed.originalPrice,
                itemIndexed.quantity,
                itemIndexed.stock,
                itemIndexed.category,
                itemIndexed.brandId,
                itemIndexed.classificationId,
                itemIndexed.subClassificationId,
                itemIndexed.classification,
                itemIndexed.subClassification,
                itemIndexed.hasVideo,
                itemIndexed.hasUsedAr,
                itemIndexed.productStamps,
                itemIndexed.getIsBnplEligible(),
                itemIndexed.itemAvailabilityId,
                itemIndexed.vendorId,
                itemIndexed.itemIsConsignment
            )
        }

        /**
         * Builds a banner promo view. gtmListingType becomes promoName, trackingSlotPosition
         * becomes the promo index, and the banner image becomes the creative. promoId and
         * isClickable are worked out from the banner's link or converted URL each time they are
         * read.
         */
        @JvmStatic
        fun getPromo(
            item: FhBannerItem,
            gtmListingType: String,
            trackingSlotPosition: Int,
        ): PromoIndexed {
            return object : PromoIndexed {
                override val promoName: String get() = gtmListingType

                /**
                 * The id combines the listing name with the banner target, so one banner shown in
                 * two listings yields two distinct ids.
                 */
                override val promoId: String get() {
                    // Priority order: first the link with its query removed; otherwise the web
                    // base URL joined to contentUrl, then stripped; otherwise the fixed text
                    // "UndefinedBanner". An empty but non-null link still wins over the converted
                    // URL and gives an empty part.
                    val linkPart = item.link
                        ?.stripUrlQuery()
                        ?: if (item.convertedUrl != null) {
                            (SettingsUtils.getWebBaseUrl() + item.convertedUrl.contentUrl).stripUrlQuery()
                        } else {
                            "UndefinedBanner"
                        }

                    // Example: gtmListingType "home" and link "/deals?src=app" give "home |
                    // /deals". With no link and no converted URL the result is "home |
                    // UndefinedBanner".
                    return "${promoName} | $linkPart"
                }

                override val promoTrackingIndex: Int get() = trackingSlotPosition

                /**
                 * Passed through as is; no query stripping is applied to the image.
                 */
                override val promoCreative: String get() = item.image

                /**
                 * Clickable when a converted URL exists or the link is non-empty. This differs
                 * from promoId, which treats an empty link as present.
                 */
                override val isClickable: Boolean get() {
                    return item.convertedUrl != null || !TextUtils.isEmpty(item.link)
                }
            }
        }

        /**
         * Maps a cart line. Unlike most other converters it takes no index, so every cart item
         * reports position 0.
         */
        @JvmStatic
        fun getItem(productCart: CartProductItem): ItemIndexed {
            return object : ItemIndexed {
                override val itemTrackingIndex: Int get() {
                    return 0
                }

                /**
                 * id is the parent product, while uniqueId and childId name the specific child in
                 * the cart, for example a single size.
                 */
                override val id: String get() {
                    return productCart.parentProductId.toString()
                }

                override val uniqueId: Long get() {
                    return productCart.productId
                }

                override val childId: String get() {
                    return productCart.productId.toString()
                }

                override val name: String get() {
                    return productCart.productName
                }

                override val brand: String get() {
                    return productCart.productBrand
                }

                override val tagName: String get() {
                    return FdFirebaseAnalyticsGa4.getTagName(productCart.productTag)
                }

                override val tagId: String get() {
                    return productCart.productTag.toString()
                }

                override val variant: String? get() {
                    return productCart.skuVariant
                }

                override val size: String? get() {
                    return productCart.productSize
                }

                override val type: String? get() {
                    return null
                }

                override val price: Double get() {
                    return productCart.productPrice.formatPrice(formatDoubleToTwoDecimals)
                }

                override val originalPrice: Double get() {
                    return productCart.productOriginalPrice.formatPrice(formatDoubleToTwoDecimals)
                }

                override val quantity: Int? get() {
                    return productCart.productQuantity
                }

                /**
                 * Turned into text with toString, so a null stock quantity would appear as the
                 * text "null", not as a missing value.
                 */
                override val stock: String? get() {
                    return productCart.productStockQuantity.toString()
                }

                /**
                 * Joins the two levels as "classification / subClassification". If either part is
                 * null, string concatenation writes it out as "null".
                 */
                override val category: String? get() {
                    return productCart.classification + " / " + productCart.subClassification
                }

                override val brandId: Int get() {
                    return productCart.productBrandId
                }

                override val classificationId: String? get() {
                    return productCart.classificationId
                }

                override val subClassificationId: String? get() {
                    return productCart.subClassificationId
                }

                override val classification: String? get() {
                    return productCart.classification
                }

                override val subClassification: String? get() {
                    return productCart.subClassification
                }

                override val hasVideo: Boolean? get() {
                    return productCart.hasVideo
                }

                override val hasUsedAr: Boolean? get() {
                    return ProductArRepository.getInstance()
                        .wasArUsedForProduct(productCart.productId)
                }

                override val productStamps: String? get() {
                    return productCart.productStamps
                }

                override fun getIsBnplEligible(): Boolean {
                    // Eligible when no refusal reason is given. A null or empty reason gives true,
                    // and any text, such as "limit", gives false.
                    return productCart.bnplNotEligibleReason == null || productCart.bnplNotEligibleReason!!.isEmpty()
                }

                override val itemAvailabilityId: String? get() {
                    return productCart.availabilityId
                }

                override val vendorId: Long? get() {
                    return productCart.vendorId
                }

                override val itemIsConsignment: String get() {
                    return when (productCart.isConsignment) {
                        true -> "yes"
                        false -> "no"
                        null -> "N/A"
                    }
                }
            }
        }

        /**
         * Maps a listing product. Availability id and consignment come from the caller, because
         * they are passed in for a chosen child rather than read from the Product. This view
         * always returns null for childId, size, quantity and BNPL eligibility.
         */
        @JvmStatic
        fun getItem(
            product: Product,
            productChildAvailabilityId: String?,
            productChildIsConsignment: Boolean?,
            index: Int,
        ): ItemIndexed {
            return object : ItemIndexed {
                override val itemTrackingIndex get() = index
                override val id get() = product.productId.toString()
                override val uniqueId get() = product.productId
                override val childId: String? get() = null
                override val name get() = product.productName.orEmpty()
                override val brand get() = product.productBrand.orEmpty()
                override val tagName get() = FdFirebaseAnalyticsGa4.getTagName(product.productTagId)
                override val tagId get() = product.productTagId.toString()
                override val variant get() = product.sku
                override val size: String? get() = null
                override val type get() = product.productType
                /**
                 * Both prices go through the shared formatter. A null price reports as 0.0, not as
                 * a missing value.
                 */
                override val price get() = product.productPrice.formatPrice(formatDoubleToTwoDecimals)
                override val originalPrice get() = product.productOriginalPrice.formatPrice(formatDoubleToTwoDecimals)
                override val quantity: Int? get() = null
                override val stock get() = product.productStockState
                override val category get() = product.classification + " / " + product.subClassification
                override val brandId get() = product.productBrandId
                override val classificationId get() = product.classificationId
                override val subClassificationId get() = product.subClassificationId
                override val classification get() = product.classification
                override val subClassification get() = product.subClassification
                override val hasVideo get() = product.hasVideo
                /**
                 * Asks the repository again on every read, using the parent productId.
                 */
                override val hasUsedAr get() = ProductArRepository.getInstance().wasArUsedForProduct(product.productId)
                override val productStamps get() = product.productStamps
                override fun getIsBnplEligible() = null
                /**
                 * Null when the product has no vendorInfo.
                 */
                override val vendorId get() = product.vendorInfo?.id
                override val itemAvailabilityId get() = productChildAvailabilityId
                /**
                 * A null consignment argument is treated as unknown and gives "N/A", the same as
                 * in the other converters.
                 */
                override val itemIsConsignment get() = when (productChildIsConsignment) {
                    true -> "yes"
                    false -> "no"
                    else -> "N/A"
                }
            }
        }

        /**
         * Produces the same field mapping as getItem(Product, ...). The only difference is that
         * the position parameter is called trackingSlotPosition, so changing a field mapping in
         * one of them means changing it in both.
         */
        @JvmStatic
        fun getItemIndexed(
            product: Product,
            productChildAvailabilityId: String?,
            productChildIsConsignment: Boolean?,
            trackingSlotPosition: Int,
        ): ItemIndexed {
            return object : ItemIndexed {
                override val childId: String? get() = null
                override val id get() = product.productId.toString()
                override val uniqueId get() = product.productId
                override val name get() = product.productName.orEmpty()
                override val brand get() = product.productBrand.orEmpty()
                override val brandId get() = product.productBrandId
                override val tagName get() = FdFirebaseAnalyticsGa4.getTagName(product.productTagId)
                override val tagId get() = product.productTagId.toString()
                override val variant get() = product.sku
                override val size: String? get() = null
                override val type get() = product.productType
                override val category get() = product.classification + " / " + product.subClassification
                override val classificationId get() = product.classificationId
                override val subClassificationId get() = product.subClassificationId
                override val classification get() = product.classification
                override val subClassification get() = product.subClassification
                override val hasVideo get() = product.hasVideo
                override val productStamps get() = product.productStamps
                override val originalPrice get() = product.productOriginalPrice.formatPrice(formatDoubleToTwoDecimals)
                override val price get() = product.productPrice.formatPrice(formatDoubleToTwoDecimals)
                override val quantity: Int? get() = null
                override val stock get() = product.productStockState
                /**
                 * The slot position the caller passes in becomes the item's tracking index.
                 */
                override val itemTrackingIndex get() = trackingSlotPosition
                override fun getIsBnplEligible(): Boolean? = null
                override val hasUsedAr get() = ProductArRepository.getInstance().wasArUsedForProduct(product.productId)
                override val vendorId get() = product.vendorInfo?.id
                override val itemAvailabilityId get() = productChildAvailabilityId
                override val itemIsConsignment get() = when (productChildIsConsignment) {
                    true -> "yes"
                    false -> "no"
                    else -> "N/A"
                }
            }
        }

        /**
         * Maps a favourites entry. Like the cart converter it always reports index 0 and splits
         * identity into the parent id and the child id.
         */
        @JvmStatic
        fun getItem(productFav: FavProductItem): ItemIndexed {
            return object : ItemIndexed {
                override val itemTrackingIndex get() = 0
                override val id get() = productFav.parentProductId.toString()
                override val uniqueId get() = productFav.productId
                override val childId get() = productFav.productId.toString()
                override val name: String get() = productFav.productName
                /**
                 * The brand comes from brandName on this model, not from a productBrand field.
                 */
                override val brand: String get() = productFav.brandName
                override val category get() = productFav.classification + " / " + productFav.subClassification
                override val classification get() = productFav.classification
                override val subClassification get() = productFav.subClassification
                override val tagName get() = FdFirebaseAnalyticsGa4.getTagName(productFav.tagId)
                override val tagId get() = productFav.tagId.toString()
                override val variant get() = productFav.skuVariant
                override val size get() = productFav.productSize
                override val type: String? get() = null
                override val price get() = productFav.productPrice.formatPrice(formatDoubleToTwoDecimals)
                override val originalPrice get() = productFav.productOriginalPrice.formatPrice(formatDoubleToTwoDecimals)
                override val classificationId get() = productFav.classificationId
                override val subClassificationId get() = productFav.subClassificationId
                override val brandId get() = productFav.brandId
                override val productStamps get() = productFav.productStamps
                /**
                 * Same rule as the cart: eligible exactly when bnplNotEligibleReason is null or
                 * empty.
                 */
                override fun getIsBnplEligible() = productFav.bnplNotEligibleReason.isNullOrEmpty()
                override val hasUsedAr get() = ProductArRepository.getInstance().wasArUsedForProduct(productFav.productId)
                /**
                 * Stock is reported from the availability field of the favourite.
                 */
                override val stock get() = productFav.availability
                override val quantity: Int? get() = null
                override val itemAvailabilityId get() = productFav.availabilityId
                override val itemIsConsignment get() = when (productFav.isConsignment) {
                    true -> "yes"
                    false -> "no"
                    else -> "N/A"
                }
                override val vendorId get() = productFav.vendorInfo?.id
                override val hasVideo get() = productFav.hasVideo
            }
        }

        /**
         * Maps a product detail page. The tag comes from the categoryId argument, not from the
         * product, and fields that cover several children are joined into one string.
         */
        @JvmStatic
        fun getItem(productDetails: ProductDetails, categoryId: Long): ItemIndexed {
            return object : ItemIndexed {
                override val itemTrackingIndex get() = 0
                override val id get() = productDetails.productId.toString()
                override val uniqueId get() = productDetails.productId
                override val childId: String? get() = null
                override val name: String get() = productDetails.productName
                override val brand: String get() = productDetails.productBrand
                override val category get() = productDetails.classification + " / " + productDetails.subClassification
                /**
                 * categoryId is used both for the tag name lookup and as tagId.
                 */
                override val tagName get() = FdFirebaseAnalyticsGa4.getTagName(categoryId)
                override val tagId get() = categoryId.toString()
                override val variant get() = productDetails.sku
                override val size: String? get() = null
                override val type get() = productDetails.productType
                override val price get() = productDetails.productPrice.formatPrice(formatDoubleToTwoDecimals)
                override val originalPrice get() = productDetails.productOriginalPrice.formatPrice(formatDoubleToTwoDecimals)
                override val classification get() = productDetails.classification
                override val classificationId get() = productDetails.classificationId
                override val subClassification get() = productDetails.subClassification
                override val subClassificationId get() = productDetails.subClassificationId
                override val brandId get() = productDetails.productBrandId
                override val productStamps get() = productDetails.productStamps
                /**
                 * True if either wallet option reports eligible. Missing wallet data counts as
                 * false, so this method never returns null.
                 */
                override fun getIsBnplEligible() = productDetails.productWallet?.bnpl2?.isEligible == true
                        || productDetails.productWallet?.sliceIt?.isEligible == true
                override val hasUsedAr get() = ProductArRepository.getInstance().wasArUsedForProduct(productDetails.productId)
                override val stock get() = productDetails.productStockState
                override val quantity: Int? get() = null
                override val vendorId get() = productDetails.vendorInfo?.id
                /**
                 * One entry per child, joined with " | ". A null id becomes an empty part:
                 * children "A" and null give "A | ". A null children list gives null, and an empty
                 * list gives "".
                 */
                override val itemAvailabilityId: String? get() = productDetails.productChildren?.joinToString(separator = " | ") { it.availabilityId ?: "" }
                /**
                 * Joined per child in the same order as the availability ids, so positions line
                 * up: children true and null give "yes | N/A". A null list falls back to "N/A",
                 * while an empty list yields "".
                 */
                override val itemIsConsignment get() = productDetails.productChildren?.joinToString(separator = " | ") {
                    when (it.isConsignment) {
                        true -> "yes"
                        false -> "no"
                        else -> "N/A"
                    }
                } ?: "N/A"
                /**
                 * True only when a video object exists and has an HLS or MP4 source; a missing
                 * video gives false.
                 */
                override val hasVideo: Boolean get() {
                    return productDetails.video?.let { it.hls != null || it.mp4 != null } == true
                }
            }
        }

        /**
         * Maps a product from an order group with a caller-given position. id is the parent
         * product, and uniqueId and childId are the child. Fields this model lacks, such as
         * variant, stock and vendor, are fixed to null.
         */
        @JvmStatic
        fun getItem(orderGroupProduct: OrderGroupProduct, index: Int): ItemIndexed {
            return object : ItemIndexed {
                override val name: String get() = orderGroupProduct.productName
                override val id get() = orderGroupProduct.parentProductId.toString()
                /**
                 * productId is widened with toLong to fit uniqueId and the repository lookup;
                 * childId uses its plain string form.
                 */
                override val uniqueId get() = orderGroupProduct.productId.toLong()
                override val childId get() = orderGroupProduct.productId.toString()
                override val brand: String get() = orderGroupProduct.productBrand
                override val brandId get() = orderGroupProduct.productBrandId
                override val category: String? get() = null
                override val tagName get() = FdFirebaseAnalyticsGa4.getTagName(orderGroupProduct.productTag)
                override val tagId get() = orderGroupProduct.productTag.toString()
                override val variant: String? get() = null
                override val size get() = orderGroupProduct.productSize
                override val type: String? get() = null
                override val price get() = orderGroupProduct.productPrice.formatPrice(formatDoubleToTwoDecimals)
                override val itemTrackingIndex get() = index
                /**
                 * No original price is taken from the order model, so a fixed 0.0 is returned
                 * without formatting.
                 */
                override val originalPrice get() = 0.0
                override val quantity get() = orderGroupProduct.productQuantity
                override val stock: String? get() = null
                override val hasVideo: Boolean? get() = null
                override val hasUsedAr get() = ProductArRepository.getInstance().wasArUsedForProduct(orderGroupProduct.productId.toLong())
                override val productStamps: String? get() = null
                override fun getIsBnplEligible(): Boolean? = null
                override val vendorId: Long? get() = null
                override val classificationId get() = orderGroupProduct.classificationId
                override val subClassificationId get() = orderGroupProduct.subClassificationId
                override val itemAvailabilityId get() = orderGroupProduct.availabilityId
                override val classification get() = orderGroupProduct.classification
                override val subClassification get() = orderGroupProduct.subClassification
                /**
                 * Uses the same tri-state mapping as the other converters: null or any other
                 * non-Boolean case gives "N/A".
                 */
                override val itemIsConsignment get() = when (orderGroupProduct.isConsignment) {
                    true -> "yes"
                    false -> "no"
                    else -> "N/A"
                }
            }
        }
    }
}
