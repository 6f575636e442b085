// Stand-in for the marketing SDK's (Zenvoto, not served) config.ZenvotoConfig: the settings
// Zenvoto.setup takes, in the order the app passes them.
package com.zenvoto.config

import android.app.Application

class ZenvotoConfig(
    val application: Application,
    val applicationCode: String?,
    val merchantId: String?,
    val sharedPackageNames: List<String>?,
    val pushTokenSentAutomatically: Boolean,
    val sharedSecret: String?,
    val sharedContactName: String?,
    val verboseLogging: Boolean
)
