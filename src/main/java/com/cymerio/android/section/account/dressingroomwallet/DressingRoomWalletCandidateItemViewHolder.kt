/*
 * Renders a candidate row in the dressing-room wallet list, with a title, a subtitle and an
 * optional add-card button. The adapter creates it through newInstance and calls bind for each
 * item it shows. A click on the button goes only to
 * OnDressingRoomWalletAddCardListener.onAddCardClicked, with no item data attached.
 */
package com.cymerio.android.section.account.dressingroomwallet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.cymerio.android.databinding.DressingRoomWalletCandidateItemBinding
import com.cymerio.android.utils.extensions.setOnClickWithDebounce
import com.cymerio.android.utils.extensions.setVisible

class DressingRoomWalletCandidateItemViewHolder(
    private val binding: DressingRoomWalletCandidateItemBinding,
    private val listener: OnDressingRoomWalletAddCardListener
) : DressingRoomWalletOrdersAdapter.DressingRoomWalletItemViewHolder(binding.root) {

    init {
        // The click handler is set once per holder, not in bind, so recycled holders never stack
        // listeners. The debounce wrapper guards against repeated taps.
        binding.addCardButton.setOnClickWithDebounce { handleAddCardClick(it) }
    }


    private fun handleAddCardClick(view: View) {
        listener.onAddCardClicked()
    }

    override fun bind(item: DressingRoomWalletItemWrapper) {
        binding.candidateTitleTv.setText(item.candidateTitleLabel)
        binding.candidateSubtitleTv.setText(item.candidateSubtitleLabel)
        // The button is hidden when the label is null or empty. When it is shown, it always gets
        // the new label, so recycled holders never keep stale text.
        if (item.candidateActionLabel.isNullOrEmpty()) {
            binding.addCardButton.setVisible(false)
        } else {
            binding.addCardButton.setVisible(true)
            binding.addCardButton.setText(item.candidateActionLabel)
        }
    }


    companion object {
        fun newInstance(
            parent: ViewGroup,
            listener: OnDressingRoomWalletAddCardListener
        ): DressingRoomWalletCandidateItemViewHolder {
            // attachToParent is false because RecyclerView attaches the item view itself.
            val binding = DressingRoomWalletCandidateItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return DressingRoomWalletCandidateItemViewHolder(binding, listener)
        }
    }
}
