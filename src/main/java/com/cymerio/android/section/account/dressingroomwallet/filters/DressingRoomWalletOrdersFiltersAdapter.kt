/*
 * Feeds the list of order filters into the filter RecyclerView, one row per entry, using a single
 * view type. Every holder gets the same listener, so taps from any row go to one handler in the
 * bottom sheet.
 */
package com.cymerio.android.section.account.dressingroomwallet.filters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.repositories.dressingroom.data.DressingRoomOrderFilter

/**
 * The list is kept as passed, so changes made to it later by the caller only appear after a notify
 * call.
 */
class DressingRoomWalletOrdersFiltersAdapter(
    private val dataSet: MutableList<DressingRoomOrderFilter>,
    private val listener: DressingRoomWalletOrdersFiltersBottomSheetDialog.OnFilterSelectedListener
) : RecyclerView.Adapter<DressingRoomWalletOrdersFilterItemViewHolder>() {

    override fun getItemCount(): Int {
        return dataSet.size
    }

    override fun onBindViewHolder(
        holder: DressingRoomWalletOrdersFilterItemViewHolder,
        position: Int
    ) {
        holder.bind(dataSet[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DressingRoomWalletOrdersFilterItemViewHolder {
        // viewType is ignored because every row uses the same layout.
        return DressingRoomWalletOrdersFilterItemViewHolder.newInstance(parent, listener)
    }
}
