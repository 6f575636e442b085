/*
 * Gson wrapper mapping the JSON "data" array to inbox messages.
 */
package com.cymerio.android.repositories.inbox

import com.google.gson.annotations.SerializedName

data class FakeInboxResponse(@SerializedName("data") var listOfMessages: ArrayList<FakeInboxMessage>)
