/*
 * A DiffUtil callback that compares an old and a new snapshot of products widget items for an
 * adapter update. Item identity is plain equality of the two objects. Content sameness is checked
 * in a fixed order: the four titles, the two subtitles, order progress, vendor rating feedback,
 * the changed rating flag and finally the product list. The first mismatch returns false.
 */
package com.cymerio.android.ui.checkout.section.order

import androidx.recyclerview.widget.DiffUtil
import com.cymerio.android.repositories.checkout.models.CheckoutProductsWidgetItem

class CheckoutOrderProductOverviewWidgetItemDiffUtil(
    private val oldItems: List<CheckoutProductsWidgetItem>,
    private val newItems: List<CheckoutProductsWidgetItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        // With a content-based equals, an edited item does not match its old self. DiffUtil then
        // reports a removal and an insertion rather than a change. With reference equality, only
        // the same instance matches.
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldModel = oldItems[oldItemPosition]
        val newModel = newItems[newItemPosition]

        // A string template turns null into the text "null", so a null title and a title equal to
        // that literal text compare as the same. Values of any type are compared by their string
        // form.
        if ("${oldModel.title}" != "${newModel.title}") {
            return false
        }

        if ("${oldModel.title2}" != "${newModel.title2}") {
            return false
        }

        if ("${oldModel.title3}" != "${newModel.title3}") {
            return false
        }

        if ("${oldModel.title4}" != "${newModel.title4}") {
            return false
        }

        // The safe call keeps null distinct from any text. toString compares only the characters
        // of the subtitle, not other data it may carry.
        if (oldModel.subtitle?.toString() != newModel.subtitle?.toString()) {
            return false
        }

        if (oldModel.subtitle2?.toString() != newModel.subtitle2?.toString()) {
            return false
        }

        if (oldModel.orderStatusProgress != newModel.orderStatusProgress) {
            return false
        }

        if (oldModel.vendorRatingFeedback != newModel.vendorRatingFeedback) {
            return false
        }

        if (oldModel.changedUiRating != newModel.changedUiRating) {
            return false
        }

        // Whether two product lists are equal depends on the list type's equals, which for
        // standard Kotlin lists compares the elements pair by pair.
        return oldModel.productItems == newModel.productItems
    }

}
