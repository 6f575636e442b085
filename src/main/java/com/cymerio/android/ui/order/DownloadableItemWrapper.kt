/*
 * Adapts invoices, attachments, warranties and delivery notes to one url-plus-file-name shape so
 * download code can handle them alike. Each companion overload returns an anonymous object whose
 * getters read the wrapped source on every access, so they reflect the source's current values
 * rather than a snapshot.
 */
package com.cymerio.android.ui.order

import com.cymerio.android.repositories.customer.models.orders.details.DeliveryNote
import com.cymerio.apicalls.models.AttachmentData
import com.cymerio.apicalls.models.InvoiceData
import com.cymerio.apicalls.models.WarrantyData

interface DownloadableItemWrapper {
    val url: String
    val fileName: String

    companion object {
        fun getDownloadableItem(invoiceData: InvoiceData): DownloadableItemWrapper {
            return object : DownloadableItemWrapper {
                override val url: String
                    get() = invoiceData.link
                /**
                 * Joins the invoice name with its id, falling back to the number when id is null;
                 * for example name "Invoice", id null and number "42" give "Invoice-42".
                 */
                override val fileName: String
                    get() = "${invoiceData.name}-${invoiceData.id ?: invoiceData.number}"
            }
        }

        fun getDownloadableItem(attachmentData: AttachmentData): DownloadableItemWrapper {
            return object : DownloadableItemWrapper {
                override val url: String
                    get() = attachmentData.url
                override val fileName: String
                    get() = attachmentData.label
            }
        }

        fun getDownloadableItem(warrantyData: WarrantyData): DownloadableItemWrapper {
            return object : DownloadableItemWrapper {
                override val url: String
                    get() = warrantyData.url
                override val fileName: String
                    get() = warrantyData.name
            }
        }

        fun getDownloadableItem(deliveryNote: DeliveryNote): DownloadableItemWrapper {
            return object : DownloadableItemWrapper {
                override val url: String
                    get() = deliveryNote.url
                override val fileName: String
                    get() = deliveryNote.name
            }
        }
    }
}
