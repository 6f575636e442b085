/*
 * Binds one value proposition item into its inflated card view. Title and subtitle go through
 * setupLabel, an optional image is loaded only while the hosting activity is alive, and a click
 * handler is attached only when the item has an action. newInstance inflates the binding without
 * attaching it to the parent, and the shared click listener reports whichever item was last bound,
 * so bind must run before any click.
 */
package com.cymerio.android.ui.home.section.widgets.valueproposition

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.ErrorLogManager
import com.cymerio.android.R
import com.cymerio.android.databinding.ItemValuePropositionWidgetBinding
import com.cymerio.android.image.FdImageLoader
import com.cymerio.android.repositories.home.data.valueproposition.ValuePropositionWidgetItem
import com.cymerio.android.ui.home.section.widgets.setupLabel

class ValuePropositionViewHolder(
    itemBinding: ItemValuePropositionWidgetBinding,
    private val listener: OnValuePropositionListener
) : RecyclerView.ViewHolder(itemBinding.root) {

    private val binding = itemBinding

    /**
     * Holds the item from the latest bind, so a recycled holder reports its current item and not
     * an earlier one.
     */
    private lateinit var boundItem: ValuePropositionWidgetItem

    /**
     * Created once per holder and reused on every bind. It reads boundItem when the click happens,
     * not when it is attached.
     */
    private val clickListener = View.OnClickListener {
        listener.onValuePropositionItemClick(boundItem)
    }

    fun bind(item: ValuePropositionWidgetItem) {
        boundItem = item

        // Setup title
        binding.tvItemTitle.setupLabel(item.titleData)

        // Setup subtitle
        binding.tvItemSubtitle.setupLabel(item.subTitleData)

        // Setup image
        if (item.image.isNullOrEmpty()) {
            // GONE rather than INVISIBLE, so a card without an image takes no space for one.
            binding.ivItemImage.visibility = View.GONE
        } else {
            binding.ivItemImage.visibility = View.VISIBLE
            try {
                // Unwrap the context and only load while the hosting activity is alive
                var context: Context = binding.ivItemImage.context
                // Only one wrapper level is peeled off. A context wrapped twice is still not an
                // Activity after this, and no image is loaded for it.
                if (context is ContextWrapper && context !is Activity) {
                    context = context.baseContext
                }
                // Skips loading for a destroyed activity, where starting an image request would
                // fail.
                if (context is Activity && !context.isDestroyed) {
                    FdImageLoader
                        .with(binding.ivItemImage)
                        .load(item.image)
                        .error(R.drawable.ic_image_load_error)
                        .into(binding.ivItemImage)
                }
            } catch (e: Exception) {
                // Failures are logged and swallowed, so the text labels and click handling below
                // are still set up.
                ErrorLogManager.logAppError("Glide", "VALUE_PROPOSITIONS", e.toString())
            }
        }

        // In case item has action, handle on click actions
        if (item.action != null) {
            itemView.setOnClickListener(clickListener)
        } else {
            // A recycled holder may still carry the listener from an earlier item. Clearing the
            // listener alone leaves the view clickable, which is why the next line resets it.
            itemView.setOnClickListener(null)
            itemView.isClickable = false
        }
    }

    interface OnValuePropositionListener {
        fun onValuePropositionItemClick(item: ValuePropositionWidgetItem)
    }

    companion object {
        fun newInstance(parent: ViewGroup, listener: OnValuePropositionListener): ValuePropositionViewHolder {
            return ValuePropositionViewHolder(
                itemBinding = ItemValuePropositionWidgetBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ),
                listener = listener
            )
        }
    }
}
