/*
 * Finds which of an order's invoice and warranty files are still being downloaded. onExecute asks
 * the system DownloadManager for pending or running downloads and collects each URI that equals an
 * invoice link or a warranty url. The result is a set of URIs posted through postSuccess. For
 * example, with running downloads A and B, where only A matches an invoice link, the posted set is
 * {A}.
 */
package com.cymerio.android.section.order.tasks;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;

import com.cymerio.android.FdApplication;
import com.cymerio.apicalls.models.InvoiceData;
import com.cymerio.apicalls.models.OrderDetailsResponseData;
import com.cymerio.apicalls.models.WarrantyData;
import com.cymerio.core.tasks.Task;

import java.util.HashSet;
import java.util.Set;

public class UpdateDownloadingUrisTask extends Task {

    private OrderDetailsResponseData orderDetails;

    public UpdateDownloadingUrisTask(OrderDetailsResponseData orderDetails) {
        this.orderDetails = orderDetails;
    }

    @Override
    protected void onExecute() {
        Set<String> uris = new HashSet<>();
        // The query is skipped when there is nothing to match against, and an empty set is still
        // posted below.
        if (orderDetails != null && (orderDetails.invoices != null || orderDetails.warranties != null)) {
            DownloadManager.Query query = new DownloadManager.Query();
            // The status constants are bit flags, so OR-ing them matches downloads in either
            // state. Paused, finished and failed downloads are left out.
            query.setFilterByStatus(DownloadManager.STATUS_PENDING | DownloadManager.STATUS_RUNNING);
            DownloadManager downloadManager = (DownloadManager) FdApplication.getAppInstance().getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
            if (downloadManager != null) {
                Cursor downloads = downloadManager.query(query);
                if (downloads != null) {
                    try {
                        int uriColumnIndex = downloads.getColumnIndex(DownloadManager.COLUMN_URI);
                        while (downloads.moveToNext()) {
                            // Rows without a URI are skipped. A URI matching both an invoice and a
                            // warranty is stored once, because the set drops duplicates.
                            String uri = downloads.getString(uriColumnIndex);
                            if (uri != null) {
                                if (orderDetails.invoices != null) {
                                    for (InvoiceData invoice : orderDetails.invoices) {
                                        if (uri.equals(invoice.link)) {
                                            uris.add(uri);
                                        }
                                    }
                                }
                                if (orderDetails.warranties != null) {
                                    for (WarrantyData warranty : orderDetails.warranties) {
                                        if (uri.equals(warranty.url)) {
                                            uris.add(uri);
                                        }
                                    }
                                }
                            }
                        }
                    } finally {
                        // Closing in finally releases the cursor even if reading a row throws.
                        downloads.close();
                    }
                }
            }
        }

        // Reached on every path, so a null order, a missing service or a null cursor all yield an
        // empty set.
        postSuccess(uris);
    }

    /**
     * Nothing to cancel, because the query runs to completion inside onExecute.
     */
    @Override
    protected void onCancel() {

    }
}
