// Stand-in for the marketing SDK's (Zenvoto, not served) mobileengage.api.inbox.Message: one
// message of the contact's inbox. Times are epoch seconds.
package com.zenvoto.mobileengage.api.inbox

import com.zenvoto.mobileengage.api.action.ActionModel

data class Message(
    val id: String,
    val campaignId: String,
    val collapseId: String?,
    val title: String,
    val body: String,
    val imageUrl: String?,
    val receivedAt: Long,
    val updatedAt: Long?,
    val expiresAt: Long?,
    val tags: List<String>?,
    val properties: Map<String, String>?,
    val actions: List<ActionModel>?
)
