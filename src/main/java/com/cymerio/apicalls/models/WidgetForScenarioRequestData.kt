/*
 * Request body that names one scenario under the JSON key "scenario".
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class WidgetForScenarioRequestData(
	@SerializedName("scenario")
	val scenario: String
)
