package com.cymerio.android.repositories.inbox.data

/**
 * Zenvoto inbox message with its tags flattened into booleans. The converter leaves
 * timeElapsedSinceUpdated null.
 */
data class InboxMessage(
        val id: String,
        val campaignId: String,
        val collapseId: String?,
        val title: String,
        val body: String,

        val imageUrl: String?,
        val receivedAt: Long?,
        val updatedAt: Long?,

        // Helper field, it won't be populated.
        var timeElapsedSinceUpdated: String? = null,

        val expiresAt: Long? = null,
        val isHighPriority: Boolean = false,
        var isSeen: Boolean = false,
        var isOpened: Boolean = false,
        val isPinned: Boolean = false,
        val isDeleted: Boolean = false,

        val properties: Map<String, String>? = null,
        val actions: ArrayList<InboxMessageAction>? = null)
