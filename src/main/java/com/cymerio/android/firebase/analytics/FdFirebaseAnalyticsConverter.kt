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
 * This converts app models into ItemIndexed and PromoIndexed views for analytics. Every builder
 * returns a new anonymous object, and no state is kept between calls apart from the price-format
 * flag.
 */
class FdFirebaseAnalyticsConverter {

    companion object {

        /**
         * Null prices become 0.0. With the flag on, the value is rounded to two decimals, with
         * ties going up. For example, 19.99f widens to about 19.98999977, which times 100 is about
         * 1998.999977, rounds to 1999 and gives 19.99. With the flag off, the widened float is
         * passed on as it is, 19.989999771118164. roundToLong throws IllegalArgumentException on
         * NaN, so a NaN price fails here only when the flag is on.
         */
        private fun Float?.formatPrice(isDoubleFormatEnabled: Boolean): Double {
            val price = this?.toDouble() ?: 0.0
            return if (isDoubleFormatEnabled) (price * 100.0).roundToLong() / 100.0 else price
        }

        /**
         * This cuts at the first '?' only, so "/a?b=1?c" becomes "/a". Text after a '#' that comes
         * before any '?' is kept. With no '?', the string is returned unchanged.
         */
        private fun String.stripUrlQuery(): String {
            val queryIndex = this.indexOf("?")
            return if (queryIndex >= 0) this.substring(0, queryIndex) else this
        }

        /**
         * This is read once, when the companion is first touched. Later config changes do not
         * affect price formatting in this process. Every converter below shares this single value.
         */
        private val formatDoubleToTwoDecimals = TrackingConfigHelper.isFormatDoubleToTwoDecimalsEnabled()

        /**
         * All getters read the source item when called, not when this object is built. The brand
         * id is fixed at -1, and category, stock and classification fields are always null.
         */
        @JvmStatic
        fun getItem(
            checkoutOrderProductItem: CheckoutOrderProductItem,
            index: Int
        ): ItemIndexed {
            return object : ItemIndexed {
                /**
                 * The three-state flag maps to "yes", "no", or "N/A" when unknown. The same
                 * mapping is used by every converter below.
                 */
                override fun getItemIsConsignment() = when (checkoutOrderProductItem.isConsignment) {
                    true -> "yes"
                    false -> "no"
                    else -> "N/A"
                }

                override fun getVariant() = null

                /**
                 * This is evaluated on each call, so it reflects AR usage recorded after this item
                 * was created.
                 */
                override fun getHasUsedAr(): Boolean? {
                    return ProductArRepository.getInstance()
                        .wasArUsedForProduct(checkoutOrderProductItem.productId)
                }

                /**
                 * Availability is passed through unchanged and may be null.
                 */
                override fun getItemAvailabilityId() = checkoutOrderProductItem.availabilityId
                override fun getId() = checkoutOrderProductItem.productId.toString()
                override fun getUniqueId() = checkoutOrderProductItem.productId
                override fun getChildId(): String? = null
                /**
                 * Missing name and brand become empty strings, so these getters never return null.
                 */
                override fun getName() = checkoutOrderProductItem.productName.orEmpty()
                override fun getBrand() = checkoutOrderProductItem.productBrand.orEmpty()
                override fun getTagName() = FdFirebaseAnalyticsGa4.getTagName(checkoutOrderProductItem.productTag)
                /**
                 * The tag id is the tag's string form, while the tag name is resolved through the
                 * GA4 helper from the same value.
                 */
                override fun getTagId() = checkoutOrderProductItem.productTag.toString()
                override fun getSize() = checkoutOrderProductItem.productSize
                override fun getType(): String? = null
                override fun getPrice(): Double {
                    return checkoutOrderProductItem.productPrice.formatPrice(formatDoubleToTwoDecimals)
                }

                override fun getOriginalPrice(): Double {
                    return checkoutOrderProductItem.productOriginalPrice.formatPrice(formatDoubleToTwoDecimals)
                }

                override fun getQuantity(): Int? =
                    checkoutOrderProductItem.productQuantity
                override fun getStock(): String? = null
                override fun getCategory(): String? = null
                override fun getBrandId(): Int =
                    -1
                override fun getClassificationId(): String? = null
                override fun getSubClassificationId(): String? = null
                override fun getItemTrackingIndex() = index
                override fun getClassification(): String? = null
                override fun getSubClassification(): String? = null
                override fun getHasVideo(): Boolean? = null
                override fun getProductStamps(): String? = null
                override fun getIsBnplEligible(): Boolean? = null
                override fun getVendorId() = checkoutOrderProductItem.vendorId
            }
        }


        /**
         * RMA items have no parent/child split, so the child id repeats the product id. The
         * original price is fixed at 0.0, the tag fields are empty strings, and the brand id is 0.
         */
        @JvmStatic
        fun getItem(rmaProduct: RmaProduct, index: Int): ItemIndexed {
            return object : ItemIndexed {
                override fun getId(): String {
                    return rmaProduct.productId.toString()
                }

                override fun getUniqueId(): Long {
                    return rmaProduct.productId
                }

                override fun getChildId(): String? {
                    return rmaProduct.productId.toString()
                }

                override fun getName(): String {
                    return rmaProduct.productName
                }

                override fun getBrand(): String {
                    return rmaProduct.productBrand
                }

                override fun getTagName(): String {
                    return ""
                }

                override fun getTagId(): String {
                    return ""
                }

                override fun getVariant(): String? {
                    return null
                }

                override fun getSize(): String? {
                    return null
                }

                override fun getType(): String? {
                    return null
                }

                override fun getPrice(): Double {
                    return rmaProduct.productPrice.formatPrice(formatDoubleToTwoDecimals)
                }

                override fun getOriginalPrice(): Double {
                    return 0.0
                }

                override fun getQuantity(): Int? {
                    return rmaProduct.quantity
                }

                override fun getStock(): String? {
                    return null
                }

                override fun getCategory(): String? {
                    return null
                }

                override fun getBrandId(): Int {
                    return 0
                }

                override fun getClassificationId(): String? {
                    return null
                }

                override fun getSubClassificationId(): String? {
                    return null
                }

                override fun getItemTrackingIndex(): Int {
                    return index
                }

                override fun getClassification(): String? {
                    return null
                }

                override fun getSubClassification(): String? {
                    return null
                }

                override fun getHasVideo(): Boolean? {
                    return null
                }

                override fun getProductStamps(): String? {
                    return null
                }

                override fun getIsBnplEligible(): Boolean? {
                    return null
                }

                override fun getItemAvailabilityId(): String? {
                    return rmaProduct.availabilityId
                }

                override fun getItemIsConsignment(): String {
                    return when (rmaProduct.isConsignment) {
                        true -> "yes"
                        false -> "no"
                        null -> "N/A"
                    }
                }

                override fun getHasUsedAr(): Boolean? {
                    return ProductArRepository.getInstance()
                        .wasArUsedForProduct(rmaProduct.productId)
                }

                /**
                 * This overload never reports a vendor, unlike the RmaProductV2 one.
                 */
                override fun getVendorId(): Long? {
                    return null
                }
            }
        }

        /**
         * This mirrors the RmaProduct converter except that quantity comes from productQuantity
         * and the vendor id is passed through.
         */
        @JvmStatic
        fun getItem(rmaProduct: RmaProductV2, index: Int): ItemIndexed {
            return object : ItemIndexed {
                override fun getId(): String {
                    return rmaProduct.productId.toString()
                }

                override fun getUniqueId(): Long {
                    return rmaProduct.productId
                }

                override fun getChildId(): String? {
                    // The child id equals the product id because there is no separate variant id
                    // here.
                    return rmaProduct.productId.toString()
                }

                override fun getName(): String {
                    return rmaProduct.productName
                }

                override fun getBrand(): String {
                    return rmaProduct.productBrand
                }

                override fun getTagName(): String {
                    return ""
                }

                override fun getTagId(): String {
                    return ""
                }

                override fun getVariant(): String? {
                    return null
                }

                override fun getSize(): String? {
                    return null
                }

                override fun getType(): String? {
                    return null
                }

                override fun getPrice(): Double {
                    return rmaProduct.productPrice.formatPrice(formatDoubleToTwoDecimals)
                }

                override fun getOriginalPrice(): Double {
                    return 0.0
                }

                override fun getQuantity(): Int? {
                    return rmaProduct.productQuantity
                }

                override fun getStock(): String? {
                    return null
                }

                override fun getCategory(): String? {
                    return null
                }

                override fun getBrandId(): Int {
                    return 0
                }

                override fun getClassificationId(): String? {
                    return null
                }

                override fun getSubClassificationId(): String? {
                    return null
                }

                override fun getItemTrackingIndex(): Int {
                    return index
                }

                override fun getClassification(): String? {
                    return null
                }

                override fun getSubClassification(): String? {
                    return null
                }

                override fun getHasVideo(): Boolean? {
                    return null
                }

                override fun getProductStamps(): String? {
                    return null
                }

                override fun getIsBnplEligible(): Boolean? {
                    return null
                }

                override fun getItemAvailabilityId(): String? {
                    return rmaProduct.availabilityId
                }

                override fun getItemIsConsignment(): String {
                    return when (rmaProduct.isConsignment) {
                        true -> "yes"
                        false -> "no"
                        null -> "N/A"
                    }
                }

                override fun getHasUsedAr(): Boolean? {
                    return ProductArRepository.getInstance()
                        .wasArUsedForProduct(rmaProduct.productId)
                }

                override fun getVendorId(): Long? {
                    return rmaProduct.vendorId
                }
            }
        }

        /**
         * This is the inverse of getItemIndexedData: every getter returns the stored field
         * unchanged, with no formatting or lookups. A round trip through both functions returns
         * the same values, except that lazily computed fields keep the value they had at snapshot
         * time.
         */
        @JvmStatic
        fun getItemIndexed(itemIndexedData: ItemIndexedData): ItemIndexed {
            return object : ItemIndexed {
                override fun getId(): String {
                    return itemIndexedData.id
                }

                override fun getUniqueId(): Long {
                    return itemIndexedData.uniqueId
                }

                override fun getChildId(): String? {
                    return itemIndexedData.childId
                }

                override fun getName(): String {
                    return itemIndexedData.name
                }

                override fun getBrand(): String {
                    return itemIndexedData.brand
                }

                override fun getTagName(): String {
                    return itemIndexedData.tagName
                }

                override fun getTagId(): String {
                    return itemIndexedData.tagId
                }

                override fun getVariant(): String? {
                    return itemIndexedData.variant
                }

                override fun getSize(): String? {
                    return itemIndexedData.size
                }

                override fun getType(): String? {
                    return itemIndexedData.type
                }

                override fun getPrice(): Double {
                    return itemIndexedData.price
                }

                override fun getOriginalPrice(): Double {
                    return itemIndexedData.originalPrice
                }

                override fun getQuantity(): Int? {
                    return itemIndexedData.quantity
                }

                override fun getStock(): String? {
                    return itemIndexedData.stock
                }

                override fun getCategory(): String? {
                    return itemIndexedData.category
                }

                override fun getBrandId(): Int {
                    return itemIndexedData.brandId
                }

                override fun getClassificationId(): String? {
                    return itemIndexedData.classificationId
                }

                override fun getSubClassificationId(): String? {
                    return itemIndexedData.subClassificationId
                }

                override fun getItemTrackingIndex(): Int {
                    return itemIndexedData.itemTrackingIndex
                }

                override fun getClassification(): String? {
                    return itemIndexedData.classification
                }

                override fun getSubClassification(): String? {
                    return itemIndexedData.subClassification
                }

                override fun getHasVideo(): Boolean? {
                    return itemIndexedData.hasVideo
                }

                override fun getHasUsedAr(): Boolean? {
                    return itemIndexedData.hasUsedAr
                }

                override fun getProductStamps(): String? {
                    return itemIndexedData.productStamps
                }

                override fun getIsBnplEligible(): Boolean? {
                    return itemIndexedData.isBnplEligible
                }

                override fun getItemAvailabilityId(): String? {
                    return itemIndexedData.itemAvailabilityId
                }

                override fun getVendorId(): Long? {
                    return itemIndexedData.vendorId
                }

                override fun getItemIsConsignment(): String {
                    return itemIndexedData.itemIsConsignment
                }
            }
        }

        /**
         * This takes a snapshot of every getter once. Values the live converters compute on each
         * call, such as the AR lookup, are frozen at this moment. The arguments are positional and
         * must follow the ItemIndexedData constructor order. Many neighbours share the type
         * String? or Boolean?, so a reordered constructor would silently swap fields instead of
         * failing to compile.
         */
        @JvmStatic
        fun getItemIndexedData(itemIndexed: ItemIndexed): ItemIndexedData {
            return ItemIndexedData(
                itemIndexed.getItemTrackingIndex(),
                itemIndexed.getId(),
                itemIndexed.getUniqueId(),
                itemIndexed.getChildId(),
                itemIndexed.getName(),
                itemIndexed.getBrand(),
                itemIndexed.getTagName(),
                itemIndexed.getTagId(),
                itemIndexed.getVariant(),
                itemIndexed.getSize(),
                itemIndexed.getType(),
                itemIndexed.getPrice(),
                itemIndexed.getOriginalPrice(),
                itemIndexed.getQuantity(),
                itemIndexed.getStock(),
                itemIndexed.getCategory(),
                itemIndexed.getBrandId(),
                itemIndexed.getClassificationId(),
                itemIndexed.getSubClassificationId(),
                itemIndexed.getClassification(),
                itemIndexed.getSubClassification(),
                itemIndexed.getHasVideo(),
                itemIndexed.getHasUsedAr(),
                itemIndexed.getProductStamps(),
                itemIndexed.getIsBnplEligible(),
                itemIndexed.getItemAvailabilityId(),
                itemIndexed.getVendorId(),
                itemIndexed.getItemIsConsignment()
            )
        }

        /**
         * The promo name is the listing type. The tracking index is the slot position supplied by
         * the caller, unchanged.
         */
        @JvmStatic
        fun getPromo(
            item: FhBannerItem,
            gtmListingType: String,
            trackingSlotPosition: Int,
        ): PromoIndexed {
            return object : PromoIndexed {
                override fun getPromoName(): String = gtmListingType

                /**
                 * The id is "<promo name> | <link part>". A non-null link always wins, even an
                 * empty one. Only when the link is null is the web base URL joined to
                 * convertedUrl.contentUrl, and then the query is stripped from the joined string.
                 * For example, with listing type "home" and link "/sale?src=banner", the id is
                 * "home | /sale". With neither field set, it is "home | UndefinedBanner".
                 */
                override fun getPromoId(): String {
                    val linkPart = item.link
                        ?.stripUrlQuery()
                        ?: if (item.convertedUrl != null) {
                            (SettingsUtils.getWebBaseUrl() + item.convertedUrl.contentUrl).stripUrlQuery()
                        } else {
                            "UndefinedBanner"
                        }

                    return "${getPromoName()} | $linkPart"
                }

                override fun getPromoTrackingIndex(): Int = trackingSlotPosition

                /**
                 * The creative is the banner image value, passed through as it is.
                 */
                override fun getPromoCreative(): String = item.image

                /**
                 * A banner counts as clickable when it has a converted URL or a non-empty link. An
                 * empty link therefore gives a non-clickable promo whose id still ends in "| ".
                 */
                override fun isClickable(): Boolean {
                    return item.convertedUrl != null || !TextUtils.isEmpty(item.link)
                }
            }
        }

        /**
         * The id is the parent product id, while the unique id and child id are this cart line's
         * productId. Both must be kept, because analytics groups variants by parent. The tracking
         * index is fixed at 0.
         */
        @JvmStatic
        fun getItem(productCart: CartProductItem): ItemIndexed {
            return object : ItemIndexed {
                override fun getItemTrackingIndex(): Int {
                    return 0
                }

                override fun getId(): String {
                    return productCart.parentProductId.toString()
                }

                override fun getUniqueId(): Long {
                    return productCart.productId
                }

                override fun getChildId(): String {
                    return productCart.productId.toString()
                }

                override fun getName(): String {
                    return productCart.productName
                }

                override fun getBrand(): String {
                    return productCart.productBrand
                }

                override fun getTagName(): String {
                    return FdFirebaseAnalyticsGa4.getTagName(productCart.productTag)
                }

                override fun getTagId(): String {
                    return productCart.productTag.toString()
                }

                override fun getVariant(): String? {
                    return productCart.skuVariant
                }

                override fun getSize(): String? {
                    return productCart.productSize
                }

                override fun getType(): String? {
                    return null
                }

                override fun getPrice(): Double {
                    return productCart.productPrice.formatPrice(formatDoubleToTwoDecimals)
                }

                override fun getOriginalPrice(): Double {
                    return productCart.productOriginalPrice.formatPrice(formatDoubleToTwoDecimals)
                }

                override fun getQuantity(): Int? {
                    return productCart.productQuantity
                }

                override fun getStock(): String? {
                    // The stock quantity is sent as text, so 3 becomes "3".
                    return productCart.productStockQuantity.toString()
                }

                override fun getCategory(): String? {
                    // The category is "classification / subClassification" built by plain
                    // concatenation, for example "Shoes / Sneakers".
                    return productCart.classification + " / " + productCart.subClassification
                }

                override fun getBrandId(): Int {
                    return productCart.productBrandId
                }

                override fun getClassificationId(): String? {
                    return productCart.classificationId
                }

                override fun getSubClassificationId(): String? {
                    return productCart.subClassificationId
                }

                override fun getClassification(): String? {
                    return productCart.classification
                }

                override fun getSubClassification(): String? {
                    return productCart.subClassification
                }

                override fun getHasVideo(): Boolean? {
                    return productCart.hasVideo
                }

                override fun getHasUsedAr(): Boolean? {
                    return ProductArRepository.getInstance()
                        .wasArUsedForProduct(productCart.productId)
                }

                override fun getProductStamps(): String? {
                    return productCart.productStamps
                }

                override fun getIsBnplEligible(): Boolean {
                    // A cart line is BNPL-eligible exactly when no not-eligible reason is given,
                    // whether that reason is null or empty.
                    return productCart.bnplNotEligibleReason == null || productCart.bnplNotEligibleReason!!.isEmpty()
                }

                override fun getItemAvailabilityId(): String? {
                    return productCart.availabilityId
                }

                override fun getVendorId(): Long? {
                    return productCart.vendorId
                }

                override fun getItemIsConsignment(): String {
                    return when (productCart.isConsignment) {
                        true -> "yes"
                        false -> "no"
                        null -> "N/A"
                    }
                }
            }
        }

        /**
         * The availability id and consignment flag come from the caller's chosen child, not from
         * the product. A null flag is reported as "N/A". The tracking index is the caller's list
         * position.
         */
        @JvmStatic
        fun getItem(
            product: Product,
            productChildAvailabilityId: String?,
            productChildIsConsignment: Boolean?,
            index: Int,
        ): ItemIndexed {
            return object : ItemIndexed {
                override fun getItemTrackingIndex() = index
                override fun getId() = product.productId.toString()
                override fun getUniqueId() = product.productId
                override fun getChildId(): String? = null
                override fun getName() = product.productName.orEmpty()
                override fun getBrand() = product.productBrand.orEmpty()
                override fun getTagName() = FdFirebaseAnalyticsGa4.getTagName(product.productTagId)
                override fun getTagId() = product.productTagId.toString()
                override fun getVariant() = product.sku
                override fun getSize(): String? = null
                override fun getType() = product.productType
                /**
                 * Both prices use the same rounding rule, so a discount computed from them stays
                 * consistent at two decimals when the flag is on.
                 */
                override fun getPrice() = product.productPrice.formatPrice(formatDoubleToTwoDecimals)
                override fun getOriginalPrice() = product.productOriginalPrice.formatPrice(formatDoubleToTwoDecimals)
                override fun getQuantity(): Int? = null
                override fun getStock() = product.productStockState
                override fun getCategory() = product.classification + " / " + product.subClassification
                override fun getBrandId() = product.productBrandId
                override fun getClassificationId() = product.classificationId
                override fun getSubClassificationId() = product.subClassificationId
                override fun getClassification() = product.classification
                override fun getSubClassification() = product.subClassification
                override fun getHasVideo() = product.hasVideo
                /**
                 * Like every AR getter here, this queries the repository each time it is read, not
                 * when the object is built.
                 */
                override fun getHasUsedAr() = ProductArRepository.getInstance().wasArUsedForProduct(product.productId)
                override fun getProductStamps() = product.productStamps
                override fun getIsBnplEligible() = null
                /**
                 * The vendor id is null when the product has no vendor info.
                 */
                override fun getVendorId() = product.vendorInfo?.id
                override fun getItemAvailabilityId() = productChildAvailabilityId
                override fun getItemIsConsignment() = when (productChildIsConsignment) {
                    true -> "yes"
                    false -> "no"
                    else -> "N/A"
                }
            }
        }

        /**
         * This builds the same mapping as the getItem overload for Product. The only difference is
         * that the tracking index is named as a slot position. Changes to one should normally be
         * mirrored in the other.
         */
        @JvmStatic
        fun getItemIndexed(
            product: Product,
            productChildAvailabilityId: String?,
            productChildIsConsignment: Boolean?,
            trackingSlotPosition: Int,
        ): ItemIndexed {
            return object : ItemIndexed {
                override fun getChildId(): String? = null
                override fun getId() = product.productId.toString()
                override fun getUniqueId() = product.productId
                override fun getName() = product.productName.orEmpty()
                override fun getBrand() = product.productBrand.orEmpty()
                override fun getBrandId() = product.productBrandId
                override fun getTagName() = FdFirebaseAnalyticsGa4.getTagName(product.productTagId)
                override fun getTagId() = product.productTagId.toString()
                override fun getVariant() = product.sku
                override fun getSize(): String? = null
                override fun getType() = product.productType
                override fun getCategory() = product.classification + " / " + product.subClassification
                override fun getClassificationId() = product.classificationId
                override fun getSubClassificationId() = product.subClassificationId
                override fun getClassification() = product.classification
                override fun getSubClassification() = product.subClassification
                override fun getHasVideo() = product.hasVideo
                override fun getProductStamps() = product.productStamps
                override fun getOriginalPrice() = product.productOriginalPrice.formatPrice(formatDoubleToTwoDecimals)
                override fun getPrice() = product.productPrice.formatPrice(formatDoubleToTwoDecimals)
                override fun getQuantity(): Int? = null
                override fun getStock() = product.productStockState
                override fun getItemTrackingIndex() = trackingSlotPosition
                override fun getIsBnplEligible(): Boolean? = null
                override fun getHasUsedAr() = ProductArRepository.getInstance().wasArUsedForProduct(product.productId)
                override fun getVendorId() = product.vendorInfo?.id
                override fun getItemAvailabilityId() = productChildAvailabilityId
                override fun getItemIsConsignment() = when (productChildIsConsignment) {
                    true -> "yes"
                    false -> "no"
                    else -> "N/A"
                }
            }
        }

        /**
         * This uses the same id scheme as the cart: parent id as the id, and the variant productId
         * as the unique id and child id. The tracking index is always 0.
         */
        @JvmStatic
        fun getItem(productFav: FavProductItem): ItemIndexed {
            return object : ItemIndexed {
                override fun getItemTrackingIndex() = 0
                override fun getId() = productFav.parentProductId.toString()
                override fun getUniqueId() = productFav.productId
                override fun getChildId() = productFav.productId.toString()
                override fun getName(): String = productFav.productName
                override fun getBrand(): String = productFav.brandName
                override fun getCategory() = productFav.classification + " / " + productFav.subClassification
                override fun getClassification() = productFav.classification
                override fun getSubClassification() = productFav.subClassification
                override fun getTagName() = FdFirebaseAnalyticsGa4.getTagName(productFav.tagId)
                override fun getTagId() = productFav.tagId.toString()
                override fun getVariant() = productFav.skuVariant
                override fun getSize() = productFav.productSize
                override fun getType(): String? = null
                override fun getPrice() = productFav.productPrice.formatPrice(formatDoubleToTwoDecimals)
                override fun getOriginalPrice() = productFav.productOriginalPrice.formatPrice(formatDoubleToTwoDecimals)
                override fun getClassificationId() = productFav.classificationId
                override fun getSubClassificationId() = productFav.subClassificationId
                override fun getBrandId() = productFav.brandId
                override fun getProductStamps() = productFav.productStamps
                /**
                 * As in the cart, eligibility means the absence of any not-eligible reason.
                 */
                override fun getIsBnplEligible() = productFav.bnplNotEligibleReason.isNullOrEmpty()
                override fun getHasUsedAr() = ProductArRepository.getInstance().wasArUsedForProduct(productFav.productId)
                /**
                 * Stock carries the favourite's availability text, not a count.
                 */
                override fun getStock() = productFav.availability
                override fun getQuantity(): Int? = null
                override fun getItemAvailabilityId() = productFav.availabilityId
                override fun getItemIsConsignment() = when (productFav.isConsignment) {
                    true -> "yes"
                    false -> "no"
                    else -> "N/A"
                }
                override fun getVendorId() = productFav.vendorInfo?.id
                override fun getHasVideo() = productFav.hasVideo
            }
        }

        /**
         * The tracking index is always 0 because a details view has no list position. The id and
         * unique id are both the product's own id, and there is no child id.
         */
        @JvmStatic
        fun getItem(productDetails: ProductDetails, categoryId: Long): ItemIndexed {
            return object : ItemIndexed {
                override fun getItemTrackingIndex() = 0
                override fun getId() = productDetails.productId.toString()
                override fun getUniqueId() = productDetails.productId
                override fun getChildId(): String? = null
                override fun getName(): String = productDetails.productName
                override fun getBrand(): String = productDetails.productBrand
                override fun getCategory() = productDetails.classification + " / " + productDetails.subClassification
                /**
                 * The tag name and tag id come from the caller's categoryId, not from the product,
                 * so the same product reports different tags in different listings.
                 */
                override fun getTagName() = FdFirebaseAnalyticsGa4.getTagName(categoryId)
                override fun getTagId() = categoryId.toString()
                override fun getVariant() = productDetails.sku
                override fun getSize(): String? = null
                override fun getType() = productDetails.productType
                override fun getPrice() = productDetails.productPrice.formatPrice(formatDoubleToTwoDecimals)
                override fun getOriginalPrice() = productDetails.productOriginalPrice.formatPrice(formatDoubleToTwoDecimals)
                override fun getClassification() = productDetails.classification
                override fun getClassificationId() = productDetails.classificationId
                override fun getSubClassification() = productDetails.subClassification
                override fun getSubClassificationId() = productDetails.subClassificationId
                override fun getBrandId() = productDetails.productBrandId
                override fun getProductStamps() = productDetails.productStamps
                /**
                 * This is eligible when either wallet option reports eligibility. A missing wallet
                 * or option counts as not eligible, so the result is never null.
                 */
                override fun getIsBnplEligible() = productDetails.productWallet?.bnpl2?.isEligible == true
                        || productDetails.productWallet?.sliceIt?.isEligible == true
                override fun getHasUsedAr() = ProductArRepository.getInstance().wasArUsedForProduct(productDetails.productId)
                override fun getStock() = productDetails.productStockState
                override fun getQuantity(): Int? = null
                override fun getVendorId() = productDetails.vendorInfo?.id
                /**
                 * This is one segment per child, in child order, joined by " | ". A child without
                 * an availability id leaves an empty segment, for example "a |  | c". With no
                 * children list, the result is null. An empty list gives an empty string.
                 */
                override fun getItemAvailabilityId(): String? = productDetails.productChildren?.joinToString(separator = " | ") { it.availabilityId ?: "" }
                /**
                 * Consignment is joined per child in the same order as the availability ids, so
                 * both strings line up segment by segment. Only a missing children list collapses
                 * to a single "N/A". An empty list yields "".
                 */
                override fun getItemIsConsignment() = productDetails.productChildren?.joinToString(separator = " | ") {
                    when (it.isConsignment) {
                        true -> "yes"
                        false -> "no"
                        else -> "N/A"
                    }
                } ?: "N/A"
                override fun getHasVideo(): Boolean {
                    // A video counts only if at least one stream URL, HLS or MP4, is present. A
                    // video object with neither is reported as false.
                    return productDetails.video?.let { it.hls != null || it.mp4 != null } == true
                }
            }
        }

        /**
         * The id is the parent product id, and the unique id and child id are the ordered variant.
         * The original price is fixed at 0.0, and the vendor, stock and category are always null.
         */
        @JvmStatic
        fun getItem(orderGroupProduct: OrderGroupProduct, index: Int): ItemIndexed {
            return object : ItemIndexed {
                override fun getName(): String = orderGroupProduct.productName
                override fun getId() = orderGroupProduct.parentProductId.toString()
                override fun getUniqueId() = orderGroupProduct.productId
                override fun getChildId() = orderGroupProduct.productId.toString()
                override fun getBrand(): String = orderGroupProduct.productBrand
                override fun getBrandId() = orderGroupProduct.productBrandId
                override fun getCategory(): String? = null
                override fun getTagName() = FdFirebaseAnalyticsGa4.getTagName(orderGroupProduct.productTag)
                override fun getTagId() = orderGroupProduct.productTag.toString()
                override fun getVariant(): String? = null
                override fun getSize() = orderGroupProduct.productSize
                override fun getType(): String? = null
                /**
                 * Only the paid price goes through the shared two-decimal formatting. The original
                 * price here is a constant.
                 */
                override fun getPrice() = orderGroupProduct.productPrice.formatPrice(formatDoubleToTwoDecimals)
                override fun getItemTrackingIndex() = index
                override fun getOriginalPrice() = 0.0
                override fun getQuantity() = orderGroupProduct.productQuantity
                override fun getStock(): String? = null
                override fun getHasVideo(): Boolean? = null
                override fun getHasUsedAr() = ProductArRepository.getInstance().wasArUsedForProduct(orderGroupProduct.productId)
                override fun getProductStamps(): String? = null
                override fun getIsBnplEligible(): Boolean? = null
                override fun getVendorId(): Long? = null
                override fun getClassificationId() = orderGroupProduct.classificationId
                override fun getSubClassificationId() = orderGroupProduct.subClassificationId
                override fun getItemAvailabilityId() = orderGroupProduct.availabilityId
                override fun getClassification() = orderGroupProduct.classification
                override fun getSubClassification() = orderGroupProduct.subClassification
                override fun getItemIsConsignment() = when (orderGroupProduct.isConsignment) {
                    true -> "yes"
                    false -> "no"
                    else -> "N/A"
                }
            }
        }
    }
}
