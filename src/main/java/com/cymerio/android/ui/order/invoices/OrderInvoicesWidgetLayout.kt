/*
 * Builds one clickable row per invoice of an order and keeps each row's binding keyed by the
 * invoice link, so download events that arrive later by URL can switch that row's icons. setupData
 * has to run first: it rebuilds every row, picks each row's starting icon from the listener's
 * downloaded check, then marks still-queued URLs as in progress. onUrlStartedDownloading shows the
 * spinner, and onUrlFinishedDownloading swaps it for the open arrow or the download arrow. URLs
 * with no row are ignored.
 */
package com.cymerio.android.ui.order.invoices

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.databinding.AccountItemOrderDetailsDocumentBinding
import com.cymerio.android.repositories.customer.models.orders.details.OrderDetailsData
import com.cymerio.android.utils.extensions.gone
import com.cymerio.android.utils.extensions.visible
import com.cymerio.apicalls.models.InvoiceData

class OrderInvoicesWidgetLayout(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : LinearLayout(context, attrs, defStyleAttr) {

	constructor(context: Context) : this(context, null)
	constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

	/**
	 * If two invoices share a link, the later row overwrites the earlier one, so only the last row
	 * with that link gets progress updates.
	 */
	private val bindingsByUrl = HashMap<String, AccountItemOrderDetailsDocumentBinding>()


	init {
		orientation = VERTICAL
	}


	private fun onInvoiceRowClick(listener: OnOrderInvoicesListener, invoiceItem: InvoiceData, view: View) {
		FdAppAnalytics.sendEvent("ReturnsDownloadInvoice")
		listener.onDownloadInvoiceClick(invoiceItem)
	}


	/**
	 * All three indicators are hidden first so that exactly one arrow ends up visible, which also
	 * clears a spinner left by onUrlStartedDownloading.
	 */
	private fun updateDownloadIcons(documentBinding: AccountItemOrderDetailsDocumentBinding, isAlreadyDownloaded: Boolean) {
		documentBinding.apply {
			this.orderInvoiceArrowIv.apply {
				gone()
			}

			this.orderInvoiceDownloadArrowIv.apply {
				gone()
			}

			this.orderInvoiceDownloadProgress.apply {
				gone()
			}

			if (isAlreadyDownloaded) {
				this.orderInvoiceArrowIv.visible()
			} else {
				this.orderInvoiceDownloadArrowIv.visible()
			}
		}
	}


	/**
	 * When fileExists is false, for example after a failed download, the row goes back to the
	 * download arrow.
	 */
	fun onUrlFinishedDownloading(url: String, fileExists: Boolean) {
		val documentBinding = bindingsByUrl[url]
		if (documentBinding != null) {
			updateDownloadIcons(documentBinding, fileExists)
		}
	}


	fun onUrlStartedDownloading(url: String) {
		// Each lookup gives null for an unknown URL, so the safe calls make this a no-op.
		bindingsByUrl[url]?.orderInvoiceArrowIv?.gone()
		bindingsByUrl[url]?.orderInvoiceDownloadArrowIv?.gone()
		bindingsByUrl[url]?.orderInvoiceDownloadProgress?.visible()
	}


	fun setupData(item: OrderDetailsData, listOfQueuedUrlsForDownload: List<String>, listener: OnOrderInvoicesListener) {

		val invoicesList = item.invoices

		// Null and empty lists both hide the whole widget, and the old rows and map entries are
		// left in place.
		if (invoicesList.isNullOrEmpty()) {

			gone()

		} else {

			visible()

			// Views and map are cleared before rebuilding, so repeated calls neither duplicate
			// rows nor leave URLs pointing at removed views.
			removeAllViewsInLayout()
			bindingsByUrl.clear()

			for (invoiceItem in invoicesList) {

				val invoiceView = AccountItemOrderDetailsDocumentBinding.inflate(LayoutInflater.from(context), this, true)

				bindingsByUrl[invoiceItem.link] = invoiceView

				invoiceView.orderLabelInvoiceNameTv.text = invoiceItem.name
				// The id wins when present (id 42 shows "42"); only a null id falls back to the
				// invoice number.
				invoiceView.orderLabelInvoiceIdTv.text = if (invoiceItem.id != null) invoiceItem.id?.toString() else invoiceItem.number

				updateDownloadIcons(invoiceView, listener.isFileAlreadyDownloaded(invoiceItem))

				invoiceView.root.setOnClickListener { view ->
					onInvoiceRowClick(listener, invoiceItem, view)
				}
			}

			// restore the progress state of downloads that are still queued
			for (url in listOfQueuedUrlsForDownload) {
				onUrlStartedDownloading(url)
			}
		}
	}


	interface OnOrderInvoicesListener {
		fun onDownloadInvoiceClick(item: InvoiceData)
		fun isFileAlreadyDownloaded(item: InvoiceData): Boolean
	}
}
