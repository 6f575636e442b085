package com.cymerio.android.controls.sizeselector

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cymerio.android.databinding.ItemAlternativeSizeChildBinding
import com.cymerio.android.section.shop.models.AlternativeSizeWrapper

class FdAlternativeTableChildViewHolder(private val binding: ItemAlternativeSizeChildBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun newInstance(parent: ViewGroup): FdAlternativeTableChildViewHolder {
            return FdAlternativeTableChildViewHolder(ItemAlternativeSizeChildBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    fun bind(item: AlternativeSizeWrapper) {
        // The cell is cleared first, so a recycled view with a null or empty size does not keep the
        // text of the item it showed before.
        binding.cellTextView.text = ""
        item.size?.let {
            if(it.isNotEmpty()) {
                binding.cellTextView.setTextKey(item.size)
            }
        }

    }

}
