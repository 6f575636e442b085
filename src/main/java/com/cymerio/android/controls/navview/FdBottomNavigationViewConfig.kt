/*
 * Gson model holding the screen keys read from the slide_enabled JSON array.
 */
package com.cymerio.android.controls.navview

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

@Keep
data class FdBottomNavigationViewConfig(
    @SerializedName("slide_enabled") val slideEnabled: ArrayList<String>
)
