package com.cymerio.android.ui.genius

import android.content.Context
import com.cymerio.android.section.shop.ShopActivity
import com.cymerio.android.utils.IntentUtils

object GeniusRedirectUtils {

    /**
     * Opens the Genius page of the shop through the app's own link, which ShopActivity handles.
     */
    fun redirectUserToGenericGeniusLandingPage(context: Context) {
        IntentUtils.startExternalActivity(
            context,
            ShopActivity.LINK_SCHEME_CYMERIO + "://" + ShopActivity.CONTENT_TYPE_GENIUS_ONBOARDING
        )
    }
}
