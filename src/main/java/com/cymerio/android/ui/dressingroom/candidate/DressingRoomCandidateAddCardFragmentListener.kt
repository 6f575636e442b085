/*
 * Host callbacks: one receives the add-card response after success, and the other opens the
 * password change.
 */
package com.cymerio.android.ui.dressingroom.candidate

import com.cymerio.apicalls.models.CardAddResponseData

interface DressingRoomCandidateAddCardFragmentListener {
    fun onDressingRoomCandidateAddNewCard(response: CardAddResponseData?)
    fun onDressingRoomCandidateChangePassword()
}
