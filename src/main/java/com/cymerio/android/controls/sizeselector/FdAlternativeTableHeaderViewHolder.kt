package com.cymerio.android.controls.sizeselector

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cymerio.android.databinding.ItemAlternativeSizeHeaderBinding
import com.cymerio.android.section.shop.models.AlternativeSizeWrapper

class FdAlternativeTableHeaderViewHolder(private val binding: ItemAlternativeSizeHeaderBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * Passes parent for layout params but attachToRoot false, because RecyclerView attaches
         * the view itself.
         */
        fun newInstance(parent: ViewGroup): FdAlternativeTableHeaderViewHolder {
            return FdAlternativeTableHeaderViewHolder(
                ItemAlternativeSizeHeaderBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }

    fun bind(item: AlternativeSizeWrapper) {
        // A null or empty header sets an empty key, so a recycled view does not keep its previous text.
        binding.headerTextView.setTextKey(item.header.orEmpty())

    }

}
