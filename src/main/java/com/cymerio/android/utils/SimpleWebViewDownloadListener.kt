/*
 * Passes each WebView download URL to IntentUtils for an external activity, ignoring the other
 * arguments; a null URL is dropped.
 */
package com.cymerio.android.utils

import android.content.Context
import android.webkit.DownloadListener

class SimpleWebViewDownloadListener(private val context: Context) : DownloadListener {
    override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        url?.let { downloadUrl -> IntentUtils.startExternalActivity(context, downloadUrl) }
    }
}
