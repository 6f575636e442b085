/*
 * Gson model of the remote config entry; a missing delay key leaves the field null.
 */
package com.cymerio.android.ems

import com.google.gson.annotations.SerializedName

data class ZenvotoConfig(
    @SerializedName("set_contact_delay_sec")
    val setContactDelaySeconds: Long?
)
