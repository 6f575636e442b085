/*
 * Turns nullable API response models for order details, payment retry and the thank-you screen
 * into app-side data models. getOrderDetailsData copies the top-level fields and hands order
 * groups down a chain: toOrderGroups, then toGroupData, then toProductGroups, which in turn calls
 * toProductItem and toStatusProgress. Delivery notes go through toDeliveryNotes.
 * getRetryPaymentResponseData reuses getOrderDetailsData to gather every product into one overview
 * widget, and getThankYouOrderData reuses toOrderGroups. The object holds no state, so calls need
 * no order, and a null top-level input yields a default-constructed model, or null for payment
 * retry.
 */
package com.cymerio.android.ui.customer.orderhistory.details

import com.cymerio.android.repositories.checkout.data.retrypayment.RetryPaymentResponseData
import com.cymerio.android.repositories.checkout.models.CheckoutDataConverter
import com.cymerio.android.repositories.checkout.models.CheckoutOrderProductItem
import com.cymerio.android.repositories.checkout.models.CheckoutOrderProductsOverviewWidgetData
import com.cymerio.android.repositories.checkout.models.CheckoutProductsWidgetItem
import com.cymerio.android.repositories.checkout.models.thankyou.ThankYouData
import com.cymerio.android.repositories.checkout.models.thankyou.VoucherInitiativeData
import com.cymerio.android.repositories.customer.models.orders.details.DeliveryNote
import com.cymerio.android.repositories.customer.models.orders.details.OrderDetailsData
import com.cymerio.android.repositories.customer.models.orders.details.OrderDetailsGroupData
import com.cymerio.android.repositories.customer.models.orders.details.OrderDetailsGroupStatusInfoData
import com.cymerio.android.repositories.customer.models.orders.details.OrderDetailsVendorProductGroups
import com.cymerio.android.repositories.customer.models.orders.details.OrderEstimatedDeliveryInterval
import com.cymerio.android.repositories.customer.models.orders.details.OrderStatusProgressData
import com.cymerio.android.repositories.customer.models.orders.details.OrderStatusProgressType
import com.cymerio.android.repositories.customer.models.orders.details.OrderTrackingStatus
import com.cymerio.apicalls.models.OrderDeliveryNoteData
import com.cymerio.apicalls.models.OrderDetailsResponseData
import com.cymerio.apicalls.models.OrderGroup
import com.cymerio.apicalls.models.OrderGroupProduct
import com.cymerio.apicalls.models.OrderStatusProgressResponseData
import com.cymerio.apicalls.models.RetryPaymentDetailsResponseData
import com.cymerio.apicalls.models.ThankYouOrderResponseData
import com.cymerio.apicalls.models.VendorInfo
import com.cymerio.apicalls.models.VoucherInitiativeResponseData

/**
 * Stateless singleton, so every method is a pure mapping from its arguments.
 */
object OrderDetailsDataConverter {

    /**
     * A null response gives OrderDetailsData() with its defaults. Otherwise each field is copied,
     * and nested lists are converted or rewrapped.
     */
    fun getOrderDetailsData(response : OrderDetailsResponseData?) : OrderDetailsData {
        return if (response != null) {
            val orderId = response.orderId
            val orderNumberDisplay = response.orderNumberDisplay
            val orderStatus = response.orderStatus
            val orderDate = response.orderDate
            val orderHour = response.orderHour

            // A null orderGroups gives an empty list rather than null, because toOrderGroups
            // always returns a list.
            val orderGroups = toOrderGroups(orderGroups = response.orderGroups)
            val orderShippingAddresses = response.orderShippingAddresses
            val orderBillingAddress = response.orderBillingAddress

            val orderPaymentMethod = response.orderPaymentMethod
            // Rewrapped in a new ArrayList only when present, so a null list stays null. invoices,
            // attachments and warranties follow the same rule.
            val summaryInfo = response.summaryInfo?.let { ArrayList(it) }
            val orderTransportName = response.orderTransportName
            val orderUrl = response.orderUrl
            val orderCancellable = response.orderCancellable
            val orderCancellableText = response.orderCancellableText
            val invoices = response.invoices?.let { ArrayList(it) }
            val attachments = response.attachments?.let { ArrayList(it) }
            val warranties = response.warranties?.let { ArrayList(it) }
            val selfPickupCode = response.selfPickupCode
            val hasRetryPayment = response.hasRetryPayment
            val retryPaymentLink = response.retryPaymentLink
            // Stays null when the response has no delivery notes. Entries missing a name or a url
            // are dropped.
            val deliveryNotes = toDeliveryNotes(deliveryNotesResponseList = response.deliveryNotes)

            OrderDetailsData(
                orderId = orderId,
                orderNumberDisplay = orderNumberDisplay,
                orderDate = orderDate,
                orderHour = orderHour,
                orderStatus = orderStatus,
                orderGroups = orderGroups,
                orderShippingAddresses = orderShippingAddresses,
                orderBillingAddress = orderBillingAddress,
                orderPaymentMethod = orderPaymentMethod,
                orderTransportName = orderTransportName,
                summaryInfo = summaryInfo,
                orderUrl = orderUrl,
                isOrderCancellable = orderCancellable,
                orderCancellableText = orderCancellableText,
                invoices = invoices,
                attachments = attachments,
                warranties = warranties,
                selfPickupCode = selfPickupCode,
                hasRetryPayment = hasRetryPayment,
                retryPaymentLink = retryPaymentLink,
                deliveryNotes = deliveryNotes
            )
        } else {
            OrderDetailsData()
        }
    }

    /**
     * Returns null for a null input. Otherwise it combines the converted payment methods with a
     * single product overview built from the embedded order details.
     */
    fun getRetryPaymentResponseData(retryPaymentDetailsResponseData: RetryPaymentDetailsResponseData?): RetryPaymentResponseData? {
        retryPaymentDetailsResponseData?.let { retryPayment ->
            val paymentsResponseData = CheckoutDataConverter.getPaymentsResponseData(retryPayment.paymentMethods)
            // When orderDetails is null, overviewProducts is null and the widget item below gets
            // null productItems.
            val overviewProducts = retryPayment.orderDetails?.let {
                val orderDetailsResponseData = getOrderDetailsData(it)
                val list = mutableListOf<CheckoutOrderProductItem>()
                // Flattens the products of every vendor product group of every order group, in
                // order. map is used only for its side effect of adding to list. For example, two
                // groups holding 3 and 1 products give a list of 4.
                orderDetailsResponseData.orderGroups?.map { orderGroup ->
                    orderGroup.productGroupsPerVendor?.map { productGroupPerVendor ->
                        productGroupPerVendor.products?.apply {
                            list.addAll(this)
                        }
                    }
                }
                list
            }
            // The widget always holds exactly one item, with small display turned off.
            val orderProductsOverviewWidgetData = CheckoutOrderProductsOverviewWidgetData(
                items = listOf(
                    CheckoutProductsWidgetItem(productItems = overviewProducts, isSmallDisplayEnabled = false)
                )
            )
            // This return exits getRetryPaymentResponseData from inside let, so the null return
            // below runs only for a null input.
            return RetryPaymentResponseData(
                paymentsResponseData = paymentsResponseData,
                orderProductsData = orderProductsOverviewWidgetData
            )
        }
        return null
    }

    /**
     * The parameter defaults to null, which gives an empty ThankYouData().
     */
    fun getThankYouOrderData(orderResponse: ThankYouOrderResponseData? = null): ThankYouData {
        return if (orderResponse != null) {
            with(orderResponse) {
                // voucherInitiativeData is null either when the response has none or when
                // toVoucherInitiative rejects it for a missing title or description.
                ThankYouData(
                    id = id,
                    paymentMethod = paymentMethod,
                    isBnplOrder = isBnplOrder,
                    orderTransportName = orderTransportName,
                    orderGroups = toOrderGroups(orderGroups),
                    shippingAddresses = shippingAddresses,
                    billingAddress = billingAddress,
                    summaryInfo = summaryInfo?.let { ArrayList(it) },
                    voucherInitiativeData = voucherInitiativeResponseData?.let { toVoucherInitiative(it) }
                )
            }
        } else {
            ThankYouData()
        }
    }

    /**
     * Keeps the input order. A null input, like an empty one, gives an empty list.
     */
    private fun toOrderGroups(orderGroups: List<OrderGroup>?) : List<OrderDetailsGroupData> {
        val orderGroupsList = mutableListOf<OrderDetailsGroupData>()
        // map is used only to add each converted group; its result is discarded.
        orderGroups?.map { orderGroup ->
            val orderDetailsGroupData = toGroupData(orderGroup = orderGroup)
            orderGroupsList.add(orderDetailsGroupData)
        }
        return orderGroupsList
    }

    /**
     * Both title and description must be non-null. If either is missing, the result is null.
     */
    private fun toVoucherInitiative(voucherInitiativeResponseData: VoucherInitiativeResponseData) : VoucherInitiativeData? {
        return voucherInitiativeResponseData.title?.let { title ->
            voucherInitiativeResponseData.description?.let { description ->
                VoucherInitiativeData(
                    title = title,
                    description = description,
                )
            }
        }
    }

    /**
     * Copies the vendor, cancellation and rating fields as they are. summaryItem is stored as
     * summaryInfoItem, and product groups are converted with the vendor info attached to every
     * product.
     */
    private fun toGroupData(orderGroup: OrderGroup) : OrderDetailsGroupData {
        return with(orderGroup) {
            OrderDetailsGroupData(
                vendorInfo = vendorInfo,
                productGroupsPerVendor = toProductGroups(orderGroup = this),
                isCancellable = isCancellable,
                orderCancellationText = orderCancellationText,
                isRatingEnabled = isRatingEnabled,
                isRatingAllowed = isRatingAllowed,
                ratings = ratings,
                summaryInfoItem = summaryItem
            )
        }
    }

    /**
     * Returns null when productGroups is null and an empty list when it is empty. The result is a
     * nullable var because it is assigned inside apply.
     */
    private fun toProductGroups(orderGroup: OrderGroup) : List<OrderDetailsVendorProductGroups>? {
        var orderDetailsVendorProductGroup: MutableList<OrderDetailsVendorProductGroups>? = null

        orderGroup.productGroups?.apply {
            // Set before the loop, so the add calls below always find a list.
            orderDetailsVendorProductGroup = mutableListOf()

            this.map { productGroup ->
                with(productGroup) {
                    // A missing orderStatusProgress becomes an empty list, never null.
                    val statusProgress = productGroup.orderStatusProgress?.map {
                        toStatusProgress(orderStatusProgress = it)
                    } ?: listOf()

                    // Null when the group carries no status info. Otherwise status, target text
                    // and target URL are copied in that order.
                    val orderDetailsGroupStatusInfoData = groupStatusInfo?.let {
                        OrderDetailsGroupStatusInfoData(
                            it.status,
                            it.targetText,
                            it.targetUrl
                        )
                    }
                    // products stays null when the source is null. Every product gets the
                    // enclosing order group's vendorInfo, so its vendorId matches the group's
                    // vendor.
                    val products = if (productGroup.products != null) {
                        val list = mutableListOf<CheckoutOrderProductItem>()
                        productGroup.products?.map { orderGroupProductData ->
                            with(orderGroupProductData) {
                                val checkoutOrderProductItem = toProductItem(this, orderGroup.vendorInfo)
                                list.add(checkoutOrderProductItem)
                            }
                        }
                        list
                    } else null
                    // An OrderEstimatedDeliveryInterval is always created, even without source
                    // data. start and end fall back to "" and the other fields to null.
                    orderDetailsVendorProductGroup?.add(
                        OrderDetailsVendorProductGroups(
                            availabilityGroupId,
                            groupName,
                            groupStatus,
                            statusProgress,
                            orderDetailsGroupStatusInfoData,
                            products,
                            OrderEstimatedDeliveryInterval(
                                deliveryEstimationText = estimatedDeliveryInterval?.deliveryEstimationText,
                                start = estimatedDeliveryInterval?.start?.date ?: "",
                                end = estimatedDeliveryInterval?.end?.date ?: "",
                                isDeliveryDelayed = estimatedDeliveryInterval?.isDeliveryDelayed,
                                deliveryDelayedText = estimatedDeliveryInterval?.deliveryDelayedText,
                            )
                        )
                    )

                }
            }
        }
        return orderDetailsVendorProductGroup
    }

    /**
     * null maps to null and an empty list to an empty list. A note is kept only when both name and
     * url are set. For example, [(a, u1), (null, u2)] gives one note.
     */
    private fun toDeliveryNotes(deliveryNotesResponseList: List<OrderDeliveryNoteData>?) : List<DeliveryNote>? {
        if (deliveryNotesResponseList == null) return null
        val deliveryNoteList = mutableListOf<DeliveryNote>()
        // map is used only to fill deliveryNoteList; its result is discarded.
        deliveryNotesResponseList.map { orderDeliveryNoteData ->
            val deliveryNote = orderDeliveryNoteData.name?.let { name ->
                orderDeliveryNoteData.url?.let { url ->
                    DeliveryNote(name = name, url = url)
                }
            }
            deliveryNote?.apply { deliveryNoteList.add(this) }
        }
        return deliveryNoteList
    }

    /**
     * Expects productSize to be non-null, because !! throws NullPointerException on null. The
     * unnamed arguments are passed positionally. vendorId comes from the group's vendor, not from
     * the product.
     */
    private fun toProductItem(orderGroupProduct : OrderGroupProduct, vendorInfo: VendorInfo?) : CheckoutOrderProductItem {
        return with(orderGroupProduct) {
            // the product link is usable only when it is active and points to a real product and tag
            val hasActiveProductUrl = productUrlData?.let {
                // A null productUrlData makes the let yield null, which the == true check turns
                // into false. An active link with productTagId 0 is also false.
                it.isActive && it.productId != 0L && it.productTagId != 0L
            } == true
            CheckoutOrderProductItem(
                productId = productId.toLong(),
                parentProductId = parentProductId.toLong(),
                productTag = productTag,
                productImage = productImage,
                productBrand = productBrand,
                productName = productName,
                null,
                null,
                null,
                productPrice = productPrice,
                null,
                productQuantity = productQuantity,
                productSize = productSize!!,
                null,
                hasActiveProductUrl,
                productStornoQuantity = stornoQuantity,
                false,
                availabilityId = availabilityId,
                vendorId = vendorInfo?.id,
                isConsignment = isConsignment
            )
        }
    }
    /**
     * The tracking status is mapped by OrderTrackingStatus.toTrackingStatus. A missing label or
     * text becomes "".
     */
    private fun toStatusProgress(orderStatusProgress : OrderStatusProgressResponseData) : OrderStatusProgressData {
        val status = OrderTrackingStatus.toTrackingStatus(orderStatusProgress.trackingStatus)
        val label = orderStatusProgress.label ?: ""
        val text = orderStatusProgress.text ?: ""
        // The status is uppercased and looked up by enum constant name, so "shipped" is looked up
        // as "SHIPPED". A null status becomes "", which valueOf rejects. Any unmatched name throws
        // IllegalArgumentException, which is caught and mapped to UNKNOWN.
        val orderStatusProgressType = try { OrderStatusProgressType.valueOf(orderStatusProgress.status?.uppercase() ?: "")
        } catch (e:  IllegalArgumentException) { OrderStatusProgressType.UNKNOWN }
        return OrderStatusProgressData(status, label, text, orderStatusProgressType)
    }



}
