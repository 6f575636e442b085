/*
 * Wraps the list of insert items found under the JSON key pdp_inserts.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class PdpInsertsResponseData(@SerializedName("pdp_inserts") val pdpInserts: List<PdpInsertItem>)
