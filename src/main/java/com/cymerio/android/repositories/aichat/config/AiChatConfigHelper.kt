package com.cymerio.android.repositories.aichat.config

import com.cymerio.android.RemoteConfigJsonHelper
import com.cymerio.android.ui.aichat.intro.AiChatTutorialItem

/**
 * Reads the remote config key "ai_chat_config". When getConfig() returns null, booleans fall back
 * to false and the tutorial to an empty list.
 */
object AiChatConfigHelper : RemoteConfigJsonHelper<AiChatConfig> ("ai_chat_config", AiChatConfig::class.java){
    fun isEnabled(): Boolean = getConfig()?.isEnabled == true
    fun isPulsationEnabled(): Boolean = getConfig()?.isPulsationEnabled == true
    fun isIntroEnabled(): Boolean = getConfig()?.isIntroEnabled == true
    fun isStickyOptionsEnabled(): Boolean = getConfig()?.isStickyOptionsEnabled == true
    fun isShowMessageInWidgetComponentEnabled(): Boolean = getConfig()?.isShowMessageInWidgetComponentEnabled == true
    fun getIntroTutorialItems(): List<AiChatTutorialItem> = getConfig()?.introTutorialItems.orEmpty()
}
