/*
 * Builds a vertical list of downloadable delivery-note rows and keeps each row's binding keyed by
 * its url, so that download progress can be shown later. setupData rebuilds everything on each
 * call. With no notes it hides the widget. Otherwise it clears the old rows and map, adds rows,
 * picks each row's arrow through the listener and finally marks queued urls as downloading.
 * onUrlStartedDownloading can also be called on its own later to switch one row to its progress
 * indicator.
 */
package com.cymerio.android.ui.order.deliverynotes

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.cymerio.android.R
import com.cymerio.android.databinding.AccountItemOrderDetailsDocumentBinding
import com.cymerio.android.repositories.customer.models.orders.details.DeliveryNote
import com.cymerio.android.repositories.customer.models.orders.details.OrderDetailsData
import com.cymerio.android.utils.extensions.gone
import com.cymerio.android.utils.extensions.visible

class OrderDeliveryNoteWidgetLayout : LinearLayout {
    /**
     * Keyed by note url; two notes sharing a url leave only the later row in the map, so only that
     * row reacts to onUrlStartedDownloading.
     */
    private val bindingsByUrl = HashMap<String, AccountItemOrderDetailsDocumentBinding>()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        orientation = VERTICAL
    }

    /**
     * All three indicators are hidden first and then exactly one arrow is shown, so a rebuilt row
     * never keeps a stale progress indicator.
     */
    private fun updateDownloadState(
        itemBinding: AccountItemOrderDetailsDocumentBinding,
        isAlreadyDownloaded: Boolean
    ) {
        itemBinding.apply {
            orderInvoiceArrowIv.gone()
            orderInvoiceDownloadArrowIv.gone()
            orderInvoiceDownloadProgress.gone()
            if (isAlreadyDownloaded) {
                orderInvoiceArrowIv.visible()
            } else {
                orderInvoiceDownloadArrowIv.visible()
            }
        }
    }

    private fun notifyDownloadClick(
        listener: OnOrderDeliveryNoteListener,
        item: DeliveryNote,
        view: View
    ) {
        listener.onDownloadDeliveryNoteClick(item)
    }

    /**
     * A url with no row in the map is ignored, because every access is null-safe.
     */
    fun onUrlStartedDownloading(url: String) {
        val binding = bindingsByUrl[url]
        binding?.orderInvoiceArrowIv?.gone()
        bindingsByUrl[url]?.orderInvoiceDownloadArrowIv?.gone()
        bindingsByUrl[url]?.orderInvoiceDownloadProgress?.visible()
    }

    fun setupData(
        item: OrderDetailsData,
        listOfQueuedUrlsForDownload: List<String>,
        listener: OnOrderDeliveryNoteListener
    ) {

        val deliveryNotes = item.deliveryNotes

        // A null or empty list returns early and leaves the previous rows and map in place, only
        // hidden.
        if (deliveryNotes.isNullOrEmpty()) {
            this.gone()

            return
        } else {
            this.visible()
        }

        // Rows and map are cleared together so the map never points at rows that have been
        // removed; the in-layout variant skips the extra layout request that removeAllViews would
        // make.
        removeAllViewsInLayout()
        bindingsByUrl.clear()

        val count = deliveryNotes.size

        // With several notes a heading row comes first, e.g. 3 notes give 4 rows: the plural
        // heading plus 3 rows showing only their names. A single note gets one row with the
        // singular title and no name. The heading row gets no map entry and no click handler.
        if (count > 1) {
            val itemBinding = AccountItemOrderDetailsDocumentBinding.inflate(
                LayoutInflater.from(context),
                this,
                true,
            )

            itemBinding.apply {
                orderLabelInvoiceNameTv.setTextKey(R.string.account_order_details_delivery_notes)
                orderLabelInvoiceIdTv.gone()
            }
        }

        for (deliveryNote in deliveryNotes) {

            val itemBinding = AccountItemOrderDetailsDocumentBinding.inflate(
                LayoutInflater.from(context),
                this,
                true,
            )
            bindingsByUrl[deliveryNote.url] = itemBinding

            if (count == 1) {
                itemBinding.apply {
                    orderLabelInvoiceNameTv.setTextKey(R.string.account_order_details_delivery_note)
                    orderLabelInvoiceIdTv.gone()
                }
            } else {
                itemBinding.apply {
                    orderLabelInvoiceNameTv.gone()
                    orderLabelInvoiceIdTv.text = deliveryNote.name
                }
            }

            // The listener decides which arrow each row shows; the progress indicator appears only
            // through the queued-url pass below.
            updateDownloadState(itemBinding, listener.isFileAlreadyDownloaded(deliveryNote))


            itemBinding.root.setOnClickListener { view ->
                notifyDownloadClick(listener, deliveryNote, view)
            }
        }

        // This pass runs after all rows exist, so every queued url that matches a note finds its
        // row; other urls are skipped.
        if (listOfQueuedUrlsForDownload.isNotEmpty()) {
            for (url in listOfQueuedUrlsForDownload) {
                onUrlStartedDownloading(url)
            }
        }
    }

    interface OnOrderDeliveryNoteListener {
        fun onDownloadDeliveryNoteClick(item: DeliveryNote)
        fun isFileAlreadyDownloaded(item: DeliveryNote): Boolean
    }
}
