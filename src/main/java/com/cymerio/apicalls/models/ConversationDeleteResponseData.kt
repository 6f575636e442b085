/*
 * Empty response type for a conversation deletion, so Gson discards any fields in the body.
 */
package com.cymerio.apicalls.models

class ConversationDeleteResponseData
