/*
 * Renders an order's attachments as one inflated row per attachment and switches each row's icons
 * between downloaded, not downloaded and downloading states. setupData rebuilds the rows and the
 * url-to-binding map. onUrlStartedDownloading and onUrlFinishedDownloading then find rows by url,
 * so they only affect rows built by the latest setupData call. The listener decides whether a file
 * is already downloaded and handles row clicks.
 */
package com.cymerio.android.ui.order.attachments

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.cymerio.android.databinding.AccountItemOrderDetailsDocumentBinding
import com.cymerio.android.repositories.customer.models.orders.details.OrderDetailsData
import com.cymerio.android.utils.extensions.gone
import com.cymerio.android.utils.extensions.visible
import com.cymerio.apicalls.models.AttachmentData

class OrderAttachmentsWidgetLayout : LinearLayout {
    /**
     * Keyed by attachment url, so if two attachments share a url the later row replaces the
     * earlier one, and the earlier row stops receiving download state changes.
     */
    private val bindingsByUrl: HashMap<String, AccountItemOrderDetailsDocumentBinding> = HashMap()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        orientation = VERTICAL
    }

    interface OnOrderAttachmentsListener {
        fun isFileAlreadyDownloaded(item: AttachmentData): Boolean
        fun onDownloadAttachmentsClick(item: AttachmentData)
    }

    fun setupData(
        item: OrderDetailsData,
        listOfQueuedUrlsForDownload: List<String>,
        listener: OnOrderAttachmentsListener
    ) {
        if (item.attachments.isNullOrEmpty()) {
            gone()
        } else {
            visible()
            // Views and map are cleared together so map entries only point at rows that are
            // currently attached.
            removeAllViewsInLayout()
            bindingsByUrl.clear()

            for (data in item.attachments!!) {
                val binding = AccountItemOrderDetailsDocumentBinding.inflate(
                    LayoutInflater.from(context),
                    this,
                    true
                )

                bindingsByUrl[data.url] = binding
                binding.orderLabelInvoiceNameTv.text = data.label
                // Shows the url's hash as an unsigned decimal, so a negative Int hash such as -1
                // displays as 4294967295.
                binding.orderLabelInvoiceIdTv.text = data.url.hashCode().toUInt().toString()

                setDownloadIndicators(binding, listener.isFileAlreadyDownloaded(data))

                val attachmentItem = data

                binding.root.setOnClickListener {
                    handleAttachmentClick(listener, attachmentItem, it)
                }
            }

            // Runs after every row exists so queued urls switch their rows to the progress state;
            // a url with no row is skipped by the null-safe map lookup.
            for (url in listOfQueuedUrlsForDownload) {
                onUrlStartedDownloading(url)
            }
        }
    }

    private fun handleAttachmentClick(listener: OnOrderAttachmentsListener, attachmentItem: AttachmentData, view: View) {
        listener.onDownloadAttachmentsClick(attachmentItem)
    }

    fun onUrlStartedDownloading(url: String) {
        bindingsByUrl[url]?.orderInvoiceArrowIv?.gone()
        bindingsByUrl[url]?.orderInvoiceDownloadArrowIv?.gone()
        bindingsByUrl[url]?.orderInvoiceDownloadProgress?.visible()
    }

    fun onUrlFinishedDownloading(url: String, fileExists: Boolean) {
        bindingsByUrl[url]?.let {
            setDownloadIndicators(it, fileExists)
        }
    }

    /**
     * Hides all three indicators first, so exactly one stays visible: the plain arrow when the
     * file exists, the download arrow otherwise.
     */
    private fun setDownloadIndicators(
        itemBinding: AccountItemOrderDetailsDocumentBinding,
        fileExists: Boolean
    ) {
        itemBinding.orderInvoiceArrowIv.gone()
        itemBinding.orderInvoiceDownloadArrowIv.gone()
        itemBinding.orderInvoiceDownloadProgress.gone()

        if (fileExists) {
            itemBinding.orderInvoiceArrowIv.visible()
        } else {
            itemBinding.orderInvoiceDownloadArrowIv.visible()
        }
    }
}
