/*
 * Shows a gallery element in the home list by passing the whole element, an optional listener and
 * promotionLocation to galleryWidget. newInstance inflates the row. The listener stays nullable
 * from the factory down to the widget, so a gallery can be shown without anyone receiving its
 * events.
 */
package com.cymerio.android.ui.home.section

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.databinding.ItemHomeSectionGalleryBinding
import com.cymerio.android.repositories.home.data.HomeGalleryElement
import com.cymerio.android.ui.home.section.widgets.gallery.GalleryWidgetLayout

class HomeSectionGalleryViewHolder(
    private val itemBinding: ItemHomeSectionGalleryBinding,
    private val listener: OnHomeSectionGalleryListener?,
    private val promotionLocation: String?
) : RecyclerView.ViewHolder(itemBinding.root) {

    companion object {
        fun newInstance(
            parent: ViewGroup,
            listener: OnHomeSectionGalleryListener?,
            promotionLocation: String?
        ): HomeSectionGalleryViewHolder {
            return HomeSectionGalleryViewHolder(
                ItemHomeSectionGalleryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), listener, promotionLocation
            )
        }
    }

    /**
     * Called on every bind, including rebinds of a recycled holder, so the widget receives fresh
     * data each time.
     */
    fun bind(item: HomeGalleryElement) {
        itemBinding.galleryWidget.setupData(item, listener, promotionLocation)
    }

    interface OnHomeSectionGalleryListener : GalleryWidgetLayout.OnGalleryWidgetListener
}
