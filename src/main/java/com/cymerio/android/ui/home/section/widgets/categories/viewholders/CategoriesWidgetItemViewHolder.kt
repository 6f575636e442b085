/*
 * Binds one category item row: title, subtitle, image, rounded corners, item click and an optional
 * DSA info icon. The constructor forces the width, looks up the child views and stores the title's
 * original left margin. bindWidgetItem then rebuilds each part from the CategoryWidgetItem on
 * every bind. Because holders are recycled, the info icon, its listener and the row click are
 * explicitly cleared when the new item lacks them, so they do not carry over from a previous item.
 */
package com.cymerio.android.ui.home.section.widgets.categories.viewholders

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.cymerio.android.R
import com.cymerio.android.controls.FdImageView
import com.cymerio.android.controls.FdTextView
import com.cymerio.android.controls.RoundedView
import com.cymerio.android.image.FdImageLoader
import com.cymerio.android.repositories.home.data.DsaInfoData
import com.cymerio.android.repositories.home.data.WidgetLabelData
import com.cymerio.android.repositories.home.data.categories.CategoryWidgetItem
import com.cymerio.android.ui.home.section.widgets.categories.CategoriesWidgetLayout.OnCategoriesWidgetLayoutListener
import com.cymerio.android.ui.home.section.widgets.setupItemCorners
import com.cymerio.android.ui.home.section.widgets.setupLabel
import com.cymerio.android.utils.extensions.setVisible

open class CategoriesWidgetItemViewHolder(
    itemView: View,
    forcedWidth: Int?
) : ViewHolder(itemView) {
    var tvTitle: FdTextView? = null
    var tvSubTitle: FdTextView? = null
    var ivImage: FdImageView? = null
    var roundedView: RoundedView? = null
    var dsaInfoImageView: AppCompatImageView? = null

    /**
     * The title's left margin as inflated. It is captured in init so bindTitle always computes
     * from this base value instead of adding the icon offset again on each bind.
     */
    private var titleLeftMargin: Int = 0
    /**
     * Extra left margin given to the title when the info icon is shown.
     */
    private val infoIconOffset: Int =
        itemView.resources.getDimensionPixelSize(R.dimen.d24dp)

    /**
     * Info counts only when it has a non-empty link or text; info with both empty leaves the icon
     * hidden.
     */
    private fun hasDsaInfo(item: CategoryWidgetItem): Boolean = item.info != null &&
        (!TextUtils.isEmpty(item.info?.link) || !TextUtils.isEmpty(item.info?.text))

    private fun bindItemClick(
        item: CategoryWidgetItem,
        listener: OnCategoriesWidgetLayoutListener?
    ) {
        // Rows without an action lose any listener left from an earlier bind, so tapping them does
        // nothing.
        if (item.action != null) {
            itemView.setOnClickListener {
                handleItemClick(listener, item, it)
            }
        } else {
            itemView.setOnClickListener(null)
        }
    }

    private fun bindDsaInfo(
        item: CategoryWidgetItem,
        listener: OnCategoriesWidgetLayoutListener?
    ) {
        val info = item.info
        val infoImageView = dsaInfoImageView

        // This is reached only after hasDsaInfo passed, so info is non-null here. The icon is made
        // visible, and tapping it reports the info together with the item's widget name.
        info?.let {
            infoImageView?.setVisible(true)
            infoImageView?.setOnClickListener {
                handleDsaInfoClick(listener, it, info, item)
            }
        }
    }

    private fun loadImage(imageUrl: String?) {
        // Loads into the image view only when the layout has one; a failed load shows the
        // missing-product drawable.
        ivImage?.let {
            FdImageLoader
                .with(itemView.context)
                .load(imageUrl)
                .error(R.drawable.missing_product_large)
                .into(it)
        }
    }

    private fun bindSubTitle(subtitleData: WidgetLabelData?) {
        tvSubTitle?.let {
            it.setupLabel(subtitleData)
        }
    }

    private fun bindTitle(item: CategoryWidgetItem) {
        tvTitle?.let {
            // Example: with an inflated left margin of 16 px and a 72 px info offset, the title
            // margin becomes 88 px with DSA info and returns to 16 px without it. Titles whose
            // params are not ConstraintLayout.LayoutParams keep their current margin.
            if (hasDsaInfo(item)) {
                val layoutParams = it.layoutParams as? ConstraintLayout.LayoutParams
                layoutParams?.let { params ->
                    params.setMargins(
                        titleLeftMargin + infoIconOffset,
                        params.topMargin,
                        params.rightMargin,
                        params.bottomMargin
                    )
                    it.layoutParams = params
                }
            } else {
                val layoutParams = it.layoutParams as? ConstraintLayout.LayoutParams
                layoutParams?.let { params ->
                    params.setMargins(
                        titleLeftMargin,
                        params.topMargin,
                        params.rightMargin,
                        params.bottomMargin
                    )
                    it.layoutParams = params
                }
            }
            it.setupLabel(item.title)
        }
    }

    fun bindWidgetItem(
        item: CategoryWidgetItem,
        listener: OnCategoriesWidgetLayoutListener?
    ) {
        // The info icon and the title shift both follow hasDsaInfo, so the title moves aside
        // exactly when the icon is visible.
        if (hasDsaInfo(item)) {
            bindDsaInfo(item, listener)
        } else {
            // Hides the icon and drops its listener so a recycled holder does not keep the
            // previous item's info.
            dsaInfoImageView?.setVisible(false)
            dsaInfoImageView?.setOnClickListener(null)
        }
        bindTitle(item)
        bindSubTitle(item.subtitle)
        loadImage(item.itemImageUrl)
        bindItemClick(item, listener)
        roundedView?.setupItemCorners(item.cornersData)
    }

    companion object {
        private fun handleItemClick(
            listener: OnCategoriesWidgetLayoutListener?,
            item: CategoryWidgetItem,
            view: View
        ) {
            listener?.onCategoriesItemClicked(item)
        }

        private fun handleDsaInfoClick(
            listener: OnCategoriesWidgetLayoutListener?,
            infoView: View,
            info: DsaInfoData,
            item: CategoryWidgetItem
        ) {
            listener?.onCategoriesInfoClicked(info, item.widgetName)
        }
    }

    /**
     * Runs after the property initializers above, so infoIconOffset is already set. The forced
     * width is applied before the child views are looked up.
     */
    init {
        setItemForcedWidth(forcedWidth)
        tvTitle = itemView.findViewById(R.id.tv_title)
        tvSubTitle = itemView.findViewById(R.id.tv_subtitle)
        ivImage = itemView.findViewById(R.id.iv_image)
        roundedView = itemView.findViewById(R.id.categories_item_view_container)
        dsaInfoImageView = itemView.findViewById(R.id.iv_dsa_info)

        // Falls back to 0 when there is no title view or its params are not
        // ConstraintLayout.LayoutParams.
        titleLeftMargin = tvTitle?.layoutParams?.let { params ->
            (params as? ConstraintLayout.LayoutParams)?.let { layoutParams ->
                (layoutParams as? ViewGroup.MarginLayoutParams)?.let { margin ->
                    margin.leftMargin
                }
            }
        } ?: 0
    }

    /**
     * Open so subclasses can size the row differently; null keeps the width from the inflated
     * layout. The cast assumes RecyclerView.LayoutParams, which the view has when inflated with
     * the RecyclerView as parent.
     */
    open fun setItemForcedWidth(itemWidth: Int?) {
        if (itemWidth != null) {
            val layoutParams = itemView.layoutParams as RecyclerView.LayoutParams
            layoutParams.width = itemWidth
            itemView.layoutParams = layoutParams
        }
    }
}
