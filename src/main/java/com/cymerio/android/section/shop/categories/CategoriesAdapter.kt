/*
 * Feeds a RecyclerView from a flat list of CategoryElement rows, where each row's elementType
 * chooses a header view (1) or a clickable item view (2). onCreateViewHolder inflates the binding
 * for that type, and onBindViewHolder casts both the holder and the element to the pair for that
 * type, so an element's elementType must match its concrete class or the cast throws. Clicks go
 * from an item holder's root view, through a listener made for each holder, to the
 * CategoriesAdapterListener given to the adapter. setData replaces the whole list and redraws it,
 * and a shared ViewTextBinder hides any text view whose text is null or empty.
 */
package com.cymerio.android.section.shop.categories

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.R
import com.cymerio.android.controls.FdTextView
import com.cymerio.android.databinding.CategoryVhHeaderBinding
import com.cymerio.android.databinding.CategoryVhItemBinding
import com.cymerio.android.image.FdImageLoader
import com.cymerio.android.section.shop.categories.viewmodel.CategoryElement
import com.cymerio.android.section.shop.categories.viewmodel.CategoryHeader
import com.cymerio.android.section.shop.categories.viewmodel.CategoryItem

/**
 * The adapter keeps a reference to the items list and edits it in setData, so a list passed in
 * here is the one that gets cleared and refilled.
 */
class CategoriesAdapter(
    private val items: ArrayList<CategoryElement> = ArrayList(),
    private val listener: CategoriesAdapterListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Has no state, so one instance serves every holder of every adapter.
         */
        private val textBinder = ViewTextBinder()
    }

    interface CategoriesAdapterListener {
        fun onCategoryItemClick(categoryItem: CategoryItem)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Returns the element's own code unchanged, so onCreateViewHolder, onBindViewHolder and the
     * fragment's span lookup all branch on the same value.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].elementType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A type other than 1 or 2 binds nothing here, because onCreateViewHolder has already
        // thrown for it.
        when (getItemViewType(position)) {
            // header
            1 -> {
                val headerVH = holder as CategoryHeaderViewHolder
                headerVH.bind(items[position] as CategoryHeader)
            }
            // item
            2 -> {
                val itemVH = holder as CategoryItemViewHolder
                itemVH.bind(items[position] as CategoryItem)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        // Any viewType other than 1 or 2 ends in IllegalStateException instead of returning a
        // holder.
        when (viewType) {
            // header
            1 -> {
                val binding = CategoryVhHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                viewHolder = CategoryHeaderViewHolder(binding)
            }
            // item
            2 -> {
                val binding =
                    CategoryVhItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // Forwards item clicks to the adapter's listener, so the holder never sees the
                // adapter's own interface.
                val holderListener = object : CategoryItemViewHolder.CategoryItemViewHolderListener {
                    override fun onCategoryVhItemClick(categoryItem: CategoryItem) {
                        listener.onCategoryItemClick(categoryItem)
                    }
                }
                viewHolder = CategoryItemViewHolder(binding, holderListener)
            }
            else -> throw IllegalStateException("unsupported view type")
        }
        return viewHolder
    }

    fun setData(data: List<CategoryElement>){
        // Clearing and refilling keeps the same ArrayList instance, and notifyDataSetChanged
        // rebinds every visible row because no diff is computed.
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    class CategoryHeaderViewHolder(private val binding: CategoryVhHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(categoryHeader: CategoryHeader) {
            textBinder.bindText(binding.titleTextView, categoryHeader.title)
            textBinder.bindText(binding.subtitleTextView, categoryHeader.subtitle)
        }
    }

    class CategoryItemViewHolder(
        private val binding: CategoryVhItemBinding,
        private val listener: CategoryItemViewHolderListener
    ) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Holds the element from the latest bind, so a recycled holder reports the row it
         * currently shows.
         */
        private lateinit var categoryItem: CategoryItem

        init {
            // Attached once when the holder is created, not on each bind, and reads categoryItem
            // only when the click happens.
            binding.root.setOnClickListener { onItemClicked(it) }
        }

        private fun onItemClicked(view: View) {
            listener.onCategoryVhItemClick(categoryItem)
        }

        fun bind(categoryItem: CategoryItem) {
            this.categoryItem = categoryItem

            textBinder.bindText(binding.titleTextView, categoryItem.title)
            textBinder.bindText(binding.subtitleTextView, categoryItem.subtitle)

            // Loads the item's image URL and passes img_placeholder to the builder's error step.
            FdImageLoader.with(itemView.context)
                .load(categoryItem.imageUrl)
                .error(R.drawable.img_placeholder)
                .into(binding.imageImageView)
        }

        interface CategoryItemViewHolderListener {
            fun onCategoryVhItemClick(categoryItem: CategoryItem)
        }
    }

    private class ViewTextBinder {
        fun bindText(textView: FdTextView, text: String?) {
            // TextUtils.isEmpty treats null and "" the same way, so a missing title or subtitle
            // collapses its view with GONE instead of leaving blank space.
            if (TextUtils.isEmpty(text)) {
                textView.visibility = View.GONE
            } else {
                // Resetting to VISIBLE is needed because a recycled view may have been hidden by
                // an earlier bind.
                textView.visibility = View.VISIBLE
                textView.text = text
            }
        }
    }
}
