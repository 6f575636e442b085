/*
 * Backs an order-details screen. It loads one order's details, by id or by content URL, into a
 * LiveData and forwards each result from the repository's cancel, sub-order cancel, cancel-reason
 * and rating flows into LiveEvent streams. The loaded details are shared state:
 * checkAllPendingDownloadUris reads their current value, so it does nothing until a
 * loadOrderDetails call has posted a resource that carries data. The pending-download check asks
 * the system DownloadManager for pending or running downloads and keeps those that match one of
 * the order's document links. QR codes are rendered on the default dispatcher and handed to a
 * caller-supplied callback on the main dispatcher.
 */
package com.cymerio.android.ui.customer.orderhistory.details

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cymerio.android.ErrorLogManager
import com.cymerio.android.arch.DispatcherProvider
import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.di.OrderHistoryModule
import com.cymerio.android.repositories.customer.models.orders.details.OrderDetailsData
import com.cymerio.android.repositories.customer.orderhistory.OrderHistoryRepository
import com.cymerio.android.ui.BaseViewModel
import com.cymerio.apicalls.models.CancelOrderResponseData
import com.cymerio.apicalls.models.CancelReasonsResponseData
import com.cymerio.apicalls.models.SendVendorRatingRequestData
import com.cymerio.apicalls.models.SendVendorRatingResponseData
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.hadilq.liveevent.LiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.EnumMap
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class OrderHistoryDetailsViewModel @Inject constructor(
    private val app: Application,
    private val dispatchers: DispatcherProvider,
    @OrderHistoryModule.OrderHistoryRepositoryDefault private val repository: OrderHistoryRepository,
) : BaseViewModel() {

    /**
     * Both loadOrderDetails overloads post into this, and the latest emission replaces any earlier
     * one; checkAllPendingDownloadUris reads its current data.
     */
    private val orderDetailsLiveData = MutableLiveData<FdApiResource<OrderDetailsData>>()
    val orderDetails: LiveData<FdApiResource<OrderDetailsData>>
        get() = orderDetailsLiveData

    /**
     * Each event pairs the details that were checked with the URIs that matched them, so observers
     * get both from the same snapshot.
     */
    private val pendingDownloadsEvent = LiveEvent<Pair<OrderDetailsData, List<String>>>()
    val pendingDownloadsUris: LiveData<Pair<OrderDetailsData, List<String>>>
        get() = pendingDownloadsEvent

    private val orderCancellationReasonsEvent = LiveEvent<FdApiResource<CancelReasonsResponseData>>()
    val orderCancellationReasons: LiveData<FdApiResource<CancelReasonsResponseData>>
        get() = orderCancellationReasonsEvent

    private val orderCancelEvent = LiveEvent<FdApiResource<CancelOrderResponseData>>()
    val orderCancel: LiveData<FdApiResource<CancelOrderResponseData>>
        get() = orderCancelEvent

    private val sendRatingEvent = LiveEvent<FdApiResource<SendVendorRatingResponseData>>()
    val sendRating: LiveData<FdApiResource<SendVendorRatingResponseData>>
        get() = sendRatingEvent

    private val subOrderCancelEvent = LiveEvent<FdApiResource<CancelOrderResponseData>>()
    val subOrderCancel: LiveData<FdApiResource<CancelOrderResponseData>>
        get() = subOrderCancelEvent

    /**
     * On every cancel-reason emission, this is set from the vendorId passed to
     * loadOrderCancellationReasons, or to 0 when that argument was null.
     */
    var subOrderVendorId: Long = 0L

    /**
     * Encodes qrText as a size-by-size QR matrix with zero margin, then copies it into an
     * ARGB_8888 bitmap with set bits black and the rest white. Any exception from encoding or
     * bitmap creation is logged and gives a null result.
     */
    private suspend fun generateQrCode(
        qrText: String,
        size: Int,
    ): Bitmap? = withContext(dispatchers.default()) {
        try {
            val multiFormatWriter = MultiFormatWriter()
            val hintMap: MutableMap<EncodeHintType, Any> = EnumMap(EncodeHintType::class.java)
            hintMap[EncodeHintType.MARGIN] = 0

            val bm = multiFormatWriter.encode(
                qrText,
                BarcodeFormat.QR_CODE,
                size,
                size,
                hintMap
            )

            val bmHeight = bm.height
            val bmWidth = bm.width
            // Pixels are stored row by row, so (x, y) goes to index y * width + x; in a 200-wide
            // matrix, point (3, 2) lands at 403.
            val pixels = IntArray(bmWidth * bmHeight)

            for (y in 0 until bmHeight) {
                val offset = y * bmWidth
                for (x in 0 until bmWidth) {
                    pixels[offset + x] = if (bm.get(x, y)) Color.BLACK else Color.WHITE
                }
            }

            val resultBitmap = Bitmap.createBitmap(bmWidth, bmHeight, Bitmap.Config.ARGB_8888)
            // The stride equals the width because the array holds rows back to back with no
            // padding.
            resultBitmap.setPixels(pixels, 0, bmWidth, 0, 0, bmWidth, bmHeight)
            resultBitmap
        } catch (e: Exception) {
            ErrorLogManager.logException("CreateOrderQRCode", e)
            null
        }
    }

    /**
     * Returns an empty list when all three document lists are null or the download service is
     * unavailable. A URI is added once for every matching entry, so a URI that matches both an
     * invoice link and a warranty URL appears twice.
     */
    private suspend fun loadPendingDownloadUris(orderDetails: OrderDetailsData): List<String> {
        return withContext(dispatchers.default()) {
            val uris = arrayListOf<String>()
            if (orderDetails.invoices == null
                && orderDetails.warranties == null
                && orderDetails.deliveryNotes == null
            ) return@withContext uris

            val query = DownloadManager.Query()
            // OR-ing the two status flags makes the query match downloads in either state.
            query.setFilterByStatus(DownloadManager.STATUS_PENDING or DownloadManager.STATUS_RUNNING)
            val dm =
                app.applicationContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
                    ?: return@withContext uris

            dm.query(query)?.use { c ->
                val colIdx = c.getColumnIndex(DownloadManager.COLUMN_URI)
                while (c.moveToNext()) {
                    // Rows without a URI are skipped rather than compared.
                    val uri = c.getString(colIdx) ?: continue

                    if (orderDetails.invoices != null) {
                        orderDetails.invoices.forEach {
                            if (uri == it.link) {
                                uris.add(uri)
                            }
                        }
                    }

                    if (orderDetails.warranties != null) {
                        orderDetails.warranties.forEach {
                            if (uri == it.url) {
                                uris.add(uri)
                            }
                        }
                    }

                    if (orderDetails.deliveryNotes != null) {
                        orderDetails.deliveryNotes.forEach {
                            if (uri == it.url) {
                                uris.add(uri)
                            }
                        }
                    }
                }
            }

            uris
        }
    }

    fun cancelOrder(orderId: Long, reason: String?) {
        viewModelScope.launch {
            repository.cancelOrder(
                orderId = orderId,
                cancelReason = reason
            ).collect {
                // Because collect handles emissions one at a time, every resource is posted one
                // second after it arrives, and each later emission waits behind the earlier
                // delays.
                delay(1000)
                orderCancelEvent.postValue(it)
            }
        }
    }

    fun cancelSubOrder(orderId: Long, vendorId: Long, reason: String?) {
        viewModelScope.launch {
            repository.cancelSubOrder(
                orderId = orderId,
                vendorId = vendorId,
                cancelReason = reason
            ).collect {
                subOrderCancelEvent.postValue(it)
            }
        }
    }

    /**
     * Exits without posting when no details have been loaded or the latest resource has no data.
     * The post is issued from the main dispatcher, and loadPendingDownloadUris moves the query
     * back to the default dispatcher itself.
     */
    fun checkAllPendingDownloadUris() {
        viewModelScope.launch(dispatchers.default()) {
            val data = orderDetailsLiveData.value?.data ?: return@launch
            withContext(dispatchers.main()) {
                pendingDownloadsEvent.postValue(Pair(data, loadPendingDownloadUris(data)))
            }
        }
    }

    /**
     * Runs on the default dispatcher, and nothing is posted once clearAll finishes.
     */
    fun clearOrderHistoryData() {
        viewModelScope.launch(dispatchers.default()) {
            repository.clearAll()
        }
    }

    /**
     * The callback receives the bitmap, or null if encoding failed, on the main dispatcher.
     * Because the work runs in viewModelScope, the callback is not invoked if the ViewModel is
     * cleared first.
     */
    fun createOrderSelfPickupQrCode(
        qrCode: String,
        size: Int,
        onBitmapReadyCallback: (Bitmap?) -> Unit,
    ) {
        viewModelScope.launch(dispatchers.default()) {
            withContext(dispatchers.main()) {
                onBitmapReadyCallback.invoke(generateQrCode(qrCode, size))
            }
        }
    }

    /**
     * Both ids are optional and are passed to the repository unchanged. subOrderVendorId is set
     * before each post, so an observer of the reasons sees the vendor id that matches them.
     */
    fun loadOrderCancellationReasons(
        vendorId: Long? = null,
        orderId: Long? = null,
    ) {
        viewModelScope.launch {
            repository.getOrderCancellationReasons(vendorId, orderId).collect {
                subOrderVendorId = vendorId ?: 0L
                orderCancellationReasonsEvent.postValue(it)
            }
        }
    }

    /**
     * Looks up the order by id, and shares its output LiveData with the content-URL overload.
     */
    fun loadOrderDetails(orderId: Long) {
        viewModelScope.launch {
            repository.getOrderDetailsById(orderId).collect {
                orderDetailsLiveData.postValue(it)
            }
        }
    }

    /**
     * Each resource from the rating flow is forwarded without delay.
     */
    fun sendRating(vendorRatingData: SendVendorRatingRequestData) {
        viewModelScope.launch {
            repository.sendRating(vendorRatingData).collect {
                sendRatingEvent.postValue(it)
            }
        }
    }

    /**
     * Looks up the order by content URL, and its results replace those from the id overload in the
     * same LiveData.
     */
    fun loadOrderDetails(orderContentUrl: String) {
        viewModelScope.launch {
            repository.getOrderDetailsByContentUrl(orderContentUrl).collect {
                orderDetailsLiveData.postValue(it)
            }
        }
    }
}
