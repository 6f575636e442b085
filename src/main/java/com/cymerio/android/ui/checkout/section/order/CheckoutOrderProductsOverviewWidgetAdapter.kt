/*
 * Shows each CheckoutProductsWidgetItem as one products widget row. The adapter keeps its own copy
 * of the list along with list metadata and five listeners. Holders get those values when created
 * and again before each bind, and then pass them to the widget's setupData. updateData diffs the
 * old list against the new one, swaps in a copy, dispatches the changes and may rebind every row.
 */
package com.cymerio.android.ui.checkout.section.order

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.databinding.ItemCheckoutSectionProductsWidgetLayoutBinding
import com.cymerio.android.repositories.checkout.models.CheckoutProductsWidgetItem
import com.cymerio.android.ui.checkout.section.order.products.CheckoutProductsWidgetLayout.OnCheckoutProductsWidgetOnProductItemClickListener
import com.cymerio.android.ui.checkout.section.order.products.CheckoutProductsWidgetLayout.OnCheckoutProductsWidgetOnProductItemDeleteListener
import com.cymerio.android.ui.checkout.section.order.products.CheckoutProductsWidgetLayout.OnCheckoutProductsWidgetOnProductItemMoveToWishlistListener
import com.cymerio.android.ui.checkout.section.order.products.CheckoutProductsWidgetLayout.OnCheckoutProductsWidgetOnProductItemPriceDetailsClickListener
import com.cymerio.android.ui.checkout.section.order.products.CheckoutProductsWidgetLayout.OnRatingClickListener

/**
 * Adapter for product overview widgets. List metadata and listeners are copied into each view
 * holder when that holder is bound.
 */
class CheckoutOrderProductsOverviewWidgetAdapter(
    private var dataSet: ArrayList<CheckoutProductsWidgetItem>,
    private var listName: String?,
    private var listDetail: String?,
    private var listType: String?,
    private var productClickListener: OnCheckoutProductsWidgetOnProductItemClickListener?,
    private var productDeleteListener: OnCheckoutProductsWidgetOnProductItemDeleteListener?,
    private var productMoveToWishlistListener: OnCheckoutProductsWidgetOnProductItemMoveToWishlistListener?,
    private var productPriceDetailsClickListener: OnCheckoutProductsWidgetOnProductItemPriceDetailsClickListener?,
    private var ratingClickListener: OnRatingClickListener?
) : RecyclerView.Adapter<CheckoutOrderProductsOverviewWidgetAdapter.CheckoutOrderProductsItemViewHolder>() {

    override fun getItemCount(): Int {
        return dataSet.size
    }

    /**
     * The new list metadata and listeners reach every holder at its next bind. When they differ
     * from the current ones, the rows already shown are rebound.
     */
    fun updateData(
        newDataSet: List<CheckoutProductsWidgetItem>,
        listName: String?,
        listDetail: String?,
        listType: String?,
        productClickListener: OnCheckoutProductsWidgetOnProductItemClickListener?,
        productDeleteListener: OnCheckoutProductsWidgetOnProductItemDeleteListener?,
        productMoveToWishlistListener: OnCheckoutProductsWidgetOnProductItemMoveToWishlistListener?,
        productPriceDetailsClickListener: OnCheckoutProductsWidgetOnProductItemPriceDetailsClickListener?,
        ratingClickListener: OnRatingClickListener?
    ) {
        // The lists are compared element by element. Listeners that do not override equals are
        // compared by reference, so passing the same strings with a new listener instance still
        // counts as a change and leads to a rebind of every row.
        val metadataChanged = listOf(this.listName, this.listDetail, this.listType, this.productClickListener,
            this.productDeleteListener, this.productMoveToWishlistListener, this.productPriceDetailsClickListener,
            this.ratingClickListener) != listOf(listName, listDetail, listType, productClickListener,
            productDeleteListener, productMoveToWishlistListener, productPriceDetailsClickListener, ratingClickListener)
        // The fields are assigned before the diff is dispatched, so any holder rebound during
        // dispatch already gets the new values.
        this.productClickListener = productClickListener
        this.productDeleteListener = productDeleteListener
        this.productMoveToWishlistListener = productMoveToWishlistListener
        this.productPriceDetailsClickListener = productPriceDetailsClickListener
        this.ratingClickListener = ratingClickListener

        this.listName = listName
        this.listDetail = listDetail
        this.listType = listType

        // The old list is snapshotted because dataSet is replaced on the next line. The diff runs
        // synchronously on the calling thread.
        val diff = DiffUtil.calculateDiff(CheckoutOrderProductOverviewWidgetItemDiffUtil(dataSet.toList(), newDataSet))
        // Copying the list means later changes to the caller's list cannot alter the rows without
        // a notification. The list must be replaced before the dispatch, because binds triggered
        // by the dispatch read dataSet.
        dataSet = ArrayList(newDataSet)
        diff.dispatchUpdatesTo(this)
        // The range covers the new list size. When the new list is empty, the count is zero and
        // nothing is rebound.
        if (metadataChanged) notifyItemRangeChanged(0, dataSet.size)
    }

    override fun onBindViewHolder(holder: CheckoutOrderProductsItemViewHolder, position: Int) {
        // The position indexes the current dataSet, which updateData has already replaced before
        // any notifications go out.
        val item = dataSet[position]

        // The values are reassigned on every bind because a recycled holder may still carry the
        // metadata and listeners it had when it was created.
        holder.listName = listName
        holder.listDetail = listDetail
        holder.listType = listType
        holder.productClickListener = productClickListener
        holder.productDeleteListener = productDeleteListener
        holder.productMoveToWishlistListener = productMoveToWishlistListener
        holder.productPriceDetailsClickListener = productPriceDetailsClickListener
        holder.ratingClickListener = ratingClickListener
        holder.bind(item)
    }

    /**
     * viewType is ignored, so every row is the same kind of holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckoutOrderProductsItemViewHolder {
        return CheckoutOrderProductsItemViewHolder.newInstance(
            parent,
            listName,
            listDetail,
            listType,
            productClickListener,
            productDeleteListener,
            productMoveToWishlistListener,
            productPriceDetailsClickListener,
            ratingClickListener
        )
    }

    /**
     * Holds list metadata and listeners, set at creation and again before each bind. bind() passes
     * them, together with the item, to the products widget.
     */
    class CheckoutOrderProductsItemViewHolder(
        private val binding: ItemCheckoutSectionProductsWidgetLayoutBinding,
        var listName: String?,
        var listDetail: String?,
        var listType: String?,
        var productClickListener: OnCheckoutProductsWidgetOnProductItemClickListener?,
        var productDeleteListener: OnCheckoutProductsWidgetOnProductItemDeleteListener?,
        var productMoveToWishlistListener: OnCheckoutProductsWidgetOnProductItemMoveToWishlistListener?,
        var productPriceDetailsClickListener: OnCheckoutProductsWidgetOnProductItemPriceDetailsClickListener?,
        var ratingClickListener: OnRatingClickListener?
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CheckoutProductsWidgetItem) {
            binding.checkoutProductsWidgetLayout.setupData(
                item,
                listName,
                listDetail,
                listType,
                productClickListener,
                productDeleteListener,
                productMoveToWishlistListener,
                productPriceDetailsClickListener,
                ratingClickListener
            )
        }

        companion object {
            fun newInstance(
                parent: ViewGroup,
                listName: String?,
                listDetail: String?,
                listType: String?,
                productClickListener: OnCheckoutProductsWidgetOnProductItemClickListener?,
                productDeleteListener: OnCheckoutProductsWidgetOnProductItemDeleteListener?,
                productMoveToWishlistListener: OnCheckoutProductsWidgetOnProductItemMoveToWishlistListener?,
                productPriceDetailsClickListener: OnCheckoutProductsWidgetOnProductItemPriceDetailsClickListener?,
                ratingClickListener: OnRatingClickListener?
            ): CheckoutOrderProductsItemViewHolder {
                // attachToParent is false because the RecyclerView attaches the row itself. The
                // parent is still passed so the root gets the right layout params.
                val binding = ItemCheckoutSectionProductsWidgetLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                return CheckoutOrderProductsItemViewHolder(
                    binding,
                    listName,
                    listDetail,
                    listType,
                    productClickListener,
                    productDeleteListener,
                    productMoveToWishlistListener,
                    productPriceDetailsClickListener,
                    ratingClickListener
                )
            }
        }
    }
}
