/*
 * Extends ListAdapter so that paginated lists can end with one marker row: a loading row or an
 * error row that offers retry. Rows are recognised as markers by equality with the loadingItem and
 * errorItem instances passed in, and these map to the reserved negative view types -1 and -2.
 * Every other row goes to the subclass hooks, which must return non-negative view types.
 * showLoadMore and showLoadMoreError work on a copy of currentList, remove the other marker so
 * that only one shows, and submit the copy. A retry tap removes the error row before it calls the
 * listener.
 */
package com.cymerio.android.ui.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.databinding.ItemErrorBinding
import com.cymerio.android.databinding.ItemLoadMoreBinding
import com.cymerio.android.repositories.PaginatedItem
import com.cymerio.android.ui.shared.ErrorItemViewHolderBinding
import com.cymerio.android.ui.shared.LoadMoreItemViewHolderBinding
import com.cymerio.android.utils.extensions.BLANK

/**
 * This adapter allows to show "Loading more", or "Retry" items in the recyclerview item list if needed in the paginated list.
 *
 * showLoadMore() adds or removes the loading item at the end of the list.
 * showLoadMoreError() adds, updates or removes the error item that allows retrying.
 */
abstract class PaginatedAdapter<ITEM : PaginatedItem>(
    listener: PaginatedAdapterListener?,
    private val loadingItem: ITEM,
    private val errorItem: ITEM,
    diffUtil: DiffUtil.ItemCallback<ITEM>
) :
    ListAdapter<ITEM, RecyclerView.ViewHolder>(diffUtil) {

    /**
     * Created on first use. The listener may be null, and the error row is still removed in that
     * case.
     */
    private val errorItemClickListener: ErrorItemViewHolderBinding.OnErrorItemClickListener by lazy {
        object : ErrorItemViewHolderBinding.OnErrorItemClickListener {
            override fun onErrorItemRetryTap() {
                showLoadMoreError(false, null)
                listener?.onErrorItemRetryTap()
            }
        }
    }

    interface PaginatedAdapterListener {
        fun onErrorItemRetryTap()
    }

    /**
     * Appends the item to the caller's copy and submits it. Because the copy is a new list
     * instance, ListAdapter runs its diff.
     */
    private fun addItem(items: ArrayList<ITEM>, item: ITEM) {
        items.add(item)
        submitList(items)
    }

    /**
     * Removes the row at pos from the copy and submits the copy. Callers pass an index they found
     * by searching that same copy.
     */
    private fun removeItem(items: ArrayList<ITEM>, pos: Int) {
        if (pos > itemCount) return
        items.removeAt(pos)
        submitList(items)
    }


    /**
     * Marker rows take their id from the hashCode of their item. Other rows use getItemIdImpl,
     * which returns -1 unless a subclass overrides it.
     */
    override fun getItemId(position: Int): Long =
        when (getItemViewType(position)) {
            VIEW_TYPE_LOADING -> getItem(position).hashCode().toLong()
            VIEW_TYPE_ERROR -> getItem(position).hashCode().toLong()
            else -> getItemIdImpl(position)
        }

    protected open fun getItemIdImpl(position: Int): Long = -1L
    protected abstract fun setHasStableIds()

    /**
     * Uses equals to compare the row's item with the two markers. A subclass type is rejected when
     * it is negative because -1 and -2 are reserved, so a result of 0 passes and a result of -1
     * throws.
     */
    override fun getItemViewType(position: Int): Int {
        getItem(position).run {
            return when (this) {
                loadingItem -> VIEW_TYPE_LOADING
                errorItem -> VIEW_TYPE_ERROR
                else -> {
                    val result = getItemViewTypeImpl(position)
                    if (result >= 0) result else throw IllegalStateException("negative view type is reserved")
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Inside run, errorMessageKey refers to the item at this position.
        getItem(position).run {
            when (getItemViewType(position)) {
                // The loading row has no data to bind.
                VIEW_TYPE_LOADING -> {}
                VIEW_TYPE_ERROR -> {
                    (holder as? ErrorItemViewHolderBinding)?.bind(
                        errorMessageKey ?: String.BLANK,
                        errorItemClickListener
                    )
                }
                else -> onBindViewHolderImpl(holder, position)
            }
        }
    }

    abstract protected fun onBindViewHolderImpl(holder: RecyclerView.ViewHolder, position: Int)

    /**
     * Marker layouts are inflated with attachToParent set to false. Any other view type is created
     * by the subclass.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        when (viewType) {
            VIEW_TYPE_LOADING -> {
                ItemLoadMoreBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).run {
                    LoadMoreItemViewHolderBinding(this)
                }
            }
            VIEW_TYPE_ERROR -> {
                ItemErrorBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).run {
                    ErrorItemViewHolderBinding(this)
                }
            }
            else -> onCreateViewHolderImpl(parent, viewType)
        }

    abstract protected fun getItemViewTypeImpl(position: Int): Int
    abstract protected fun onCreateViewHolderImpl(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    /**
     * With show true, a loading row is added only when no item reports isLoading, and any error
     * row is removed first. For example, [a, b, error] becomes [a, b, loading]. With show false,
     * the first loading row is removed.
     */
    fun showLoadMore(show: Boolean) {
        var items = ArrayList(currentList)
        val loadingPos = items.indexOfFirst { it.isLoading }

        if (show) {
            if (loadingPos < 0) {
                if (items.indexOf(errorItem) >= 0) items.remove(errorItem)
                addItem(items, loadingItem)
            }
        } else {
            if (loadingPos >= 0) removeItem(items, loadingPos)
        }
    }

    /**
     * Given [a, loading] and show true, the result is [a, error]. If an error row already exists,
     * only its message key changes.
     */
    fun showLoadMoreError(show: Boolean, messageKey: String?) {
        val items = ArrayList(currentList)
        // The error row is found by equality with the error marker item.
        val errorPos = items.indexOf(errorItem)

        if (show) {
            if (errorPos < 0) {
                if (items.indexOf(loadingItem) >= 0) items.remove(loadingItem)
                // apply sets the key on the shared errorItem instance itself, so later binds read
                // that key.
                addItem(items, errorItem.apply { this.errorMessageKey = messageKey })
            } else {
                items[errorPos].errorMessageKey = messageKey
                // The list is not resubmitted, so this call is what rebinds the row with the new
                // message.
                notifyItemChanged(errorPos)
            }
        } else {
            if (errorPos >= 0) removeItem(items, errorPos)
        }
    }

    /**
     * Always throws. The declared return type lets a subclass use this call as the else branch of
     * a when inside onCreateViewHolderImpl.
     */
    protected fun throwInvalidViewType(viewType: Int): RecyclerView.ViewHolder {
        throw IllegalArgumentException("Parameter viewType:$viewType is not valid")
    }

    /**
     * Reads currentList directly, and this override makes getItem public.
     */
    override fun getItem(position: Int): ITEM = currentList[position]

    companion object {
        /**
         * These values are negative so that they cannot collide with subclass view types, which
         * getItemViewType forces to be zero or above.
         */
        const val VIEW_TYPE_ERROR = -2
        const val VIEW_TYPE_LOADING = -1
    }

}
