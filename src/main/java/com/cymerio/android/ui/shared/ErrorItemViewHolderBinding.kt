/*
 * Holds the error row of a RecyclerView list: bind shows a message looked up by key and turns the
 * whole row into a retry button.
 */
package com.cymerio.android.ui.shared

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.cymerio.android.databinding.ItemErrorBinding

class ErrorItemViewHolderBinding(
    val binding: ItemErrorBinding
) : RecyclerView.ViewHolder(binding.root) {

    interface OnErrorItemClickListener {
        fun onErrorItemRetryTap()
    }

    private fun onRetryTapped(listener: OnErrorItemClickListener?, view: View?) {
        listener?.onErrorItemRetryTap()
    }

    fun bind(errorMessageKey: String, listener: OnErrorItemClickListener?) {
        binding.itemErrorMessageTv.setTextKey(errorMessageKey)
        // A null listener leaves the row clickable, but a tap then does nothing.
        itemView.setOnClickListener { view -> onRetryTapped(listener, view) }
    }
}
