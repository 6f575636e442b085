/*
 * Shows an order's warranties as a vertical list of document rows, each marked as already
 * downloaded, ready to download, or downloading. setupData rebuilds every row from the order and
 * records each row's binding under its warranty url. onUrlStartedDownloading later uses that
 * record to switch a row to its progress indicator. The listener reports whether a file is already
 * downloaded and receives row taps.
 */
package com.cymerio.android.ui.order.warranties

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.cymerio.android.R
import com.cymerio.android.databinding.AccountItemOrderDetailsDocumentBinding
import com.cymerio.android.repositories.customer.models.orders.details.OrderDetailsData
import com.cymerio.android.utils.extensions.gone
import com.cymerio.android.utils.extensions.visible
import com.cymerio.apicalls.models.WarrantyData

class OrderWarrantiesWidgetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface OnOrderWarrantiesListener {
        fun isFileAlreadyDownloaded(item: WarrantyData): Boolean
        fun onDownloadWarrantyClick(item: WarrantyData)
    }

    /**
     * Filled by setupData and read by onUrlStartedDownloading; if two warranties share a url, only
     * the last row stays reachable.
     */
    private var bindingsByUrl = HashMap<String, AccountItemOrderDetailsDocumentBinding>()

    init {
        orientation = VERTICAL
    }

    private fun updateDownloadState(
        itemBinding: AccountItemOrderDetailsDocumentBinding,
        fileExists: Boolean
    ) {
        // All three indicators are hidden first so that exactly one arrow ends up visible, even if
        // the progress indicator was showing.
        itemBinding.orderInvoiceArrowIv.gone()
        itemBinding.orderInvoiceDownloadArrowIv.gone()
        itemBinding.orderInvoiceDownloadProgress.gone()

        if (fileExists) {
            itemBinding.orderInvoiceArrowIv.visible()
        } else {
            itemBinding.orderInvoiceDownloadArrowIv.visible()
        }
    }

    private fun handleDownloadClick(
        listener: OnOrderWarrantiesListener,
        warrantyItem: WarrantyData,
        view: View
    ) {
        listener.onDownloadWarrantyClick(warrantyItem)
    }

    /**
     * The null-safe lookups make an unknown url, or one from before the last setupData, a no-op.
     */
    fun onUrlStartedDownloading(url: String) {
        bindingsByUrl[url]?.orderInvoiceArrowIv?.gone()
        bindingsByUrl[url]?.orderInvoiceDownloadArrowIv?.gone()
        bindingsByUrl[url]?.orderInvoiceDownloadProgress?.visible()
    }

    fun setupData(
        item: OrderDetailsData,
        listOfQueuedUrlsForDownload: List<String>,
        listener: OnOrderWarrantiesListener
    ) {
        val warrantiesList = item.warranties
        if (warrantiesList.isNullOrEmpty()) {
            this.gone()

        } else {
            this.visible()
            // Views and the url map are cleared together, so the map only points at rows that are
            // in the layout; without this, repeated calls would stack duplicate rows.
            removeAllViewsInLayout()
            bindingsByUrl.clear()
            val listSize = warrantiesList.size
            // With two or more warranties, a header row carrying the shared label goes before the
            // rows.
            if (listSize > 1) {
                AccountItemOrderDetailsDocumentBinding.inflate(
                    LayoutInflater.from(
                        context
                    ), this, true
                ).apply {
                    this.orderLabelInvoiceNameTv.setTextKey(R.string.order_warranty_label)
                    this.orderLabelInvoiceIdTv.gone()
                }
            }
            warrantiesList.forEachIndexed { _, warrantyItem ->
                val itemBinding = AccountItemOrderDetailsDocumentBinding.inflate(
                    LayoutInflater.from(
                        context
                    ), this, true
                )

                bindingsByUrl[warrantyItem.url] = itemBinding

                // For example, one warranty gives a single row with the single label and no id
                // text, while three warranties give a header plus three rows, each showing its
                // warranty name.
                if (listSize == 1) {
                    itemBinding.orderLabelInvoiceNameTv.setTextKey(R.string.order_warranty_single_label)
                    itemBinding.orderLabelInvoiceIdTv.visibility = View.GONE
                } else {
                    itemBinding.orderLabelInvoiceNameTv.gone()
                    itemBinding.orderLabelInvoiceIdTv.text = warrantyItem.name
                }

                updateDownloadState(itemBinding, listener.isFileAlreadyDownloaded(warrantyItem))

                itemBinding.root.setOnClickListener {
                    handleDownloadClick(listener, warrantyItem, it)
                }
            }

            // This runs after all rows exist, so queued urls replace the arrow set by
            // updateDownloadState with the progress indicator.
            listOfQueuedUrlsForDownload.forEach { onUrlStartedDownloading(it) }
        }
    }

}
