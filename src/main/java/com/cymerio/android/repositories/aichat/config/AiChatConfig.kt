package com.cymerio.android.repositories.aichat.config

import androidx.annotation.Keep

import com.cymerio.android.ui.aichat.intro.AiChatTutorialItem
import com.google.gson.annotations.SerializedName

/**
 * The "ai_chat_config" remote config value. Tutorial entries are read by their field names
 * ("imageUrl", "textKey").
 */
@Keep
data class AiChatConfig (
    @SerializedName("is_enabled")
    val isEnabled: Boolean,

    @SerializedName("is_pulsation_enabled")
    val isPulsationEnabled: Boolean,

    @SerializedName("is_intro_enabled")
    val isIntroEnabled: Boolean,

    @SerializedName("is_sticky_options_enabled")
    val isStickyOptionsEnabled: Boolean,

    @SerializedName("is_show_message_in_widget_component_enabled")
    val isShowMessageInWidgetComponentEnabled: Boolean,

    @SerializedName("intro_tutorial_items")
    val introTutorialItems: List<AiChatTutorialItem>?,
)
