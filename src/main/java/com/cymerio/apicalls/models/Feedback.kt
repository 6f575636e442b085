/*
 * Holds the list of offered reactions and the selected one by name only, which may be null.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class Feedback(@SerializedName("reactions") val reactions: List<ConversationReaction>,
                    @SerializedName("selected_reaction") val selectedReactionName: String?)
