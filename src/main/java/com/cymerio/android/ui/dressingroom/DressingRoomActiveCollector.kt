/*
 * Relays each dressing-room activation result unchanged into the view model's one-shot activation
 * event.
 */
package com.cymerio.android.ui.dressingroom

import com.cymerio.android.arch.FdApiResource
import kotlinx.coroutines.flow.FlowCollector

internal class DressingRoomActiveCollector(
    private val viewModel: DressingRoomToggleViewModel,
) : FlowCollector<FdApiResource<Boolean>> {
    override suspend fun emit(value: FdApiResource<Boolean>) {
        viewModel.dressingRoomActiveEvent.setValue(value)
    }
}
