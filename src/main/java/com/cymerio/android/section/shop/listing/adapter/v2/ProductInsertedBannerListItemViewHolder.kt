/*
 * Renders a product's inserted banner as a RecyclerView row and forwards taps to a listener.
 * newInstance inflates the row, and bind stores the position and product and then fills in the
 * image, text, colours and info-icon visibility. The click handlers are attached once in init and
 * read whatever was bound last, so a tap before any bind does nothing. Tapping the row reports the
 * position and product, while tapping the info icon reports the banner's DsaInfo with a fixed
 * source name.
 */
package com.cymerio.android.section.shop.listing.adapter.v2

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.R
import com.cymerio.android.databinding.ShopItemProductInsertedBannerBinding
import com.cymerio.android.image.FdImageLoaderBuilder
import com.cymerio.android.utils.extensions.setVisible
import com.cymerio.apicalls.models.DsaInfo
import com.cymerio.apicalls.models.Product

class ProductInsertedBannerListItemViewHolder(
    private val itemBinding: ShopItemProductInsertedBannerBinding,
    private val imageLoader: FdImageLoaderBuilder,
    private val listener: OnProductInsertedBannerItemListener
) :
    RecyclerView.ViewHolder(itemBinding.root) {

    /**
     * These stay null until the first bind, so both click handlers return early until then.
     */
    private var boundProduct: Product? = null
    private var boundPosition: Int? = null

    init {
        itemBinding.root.setOnClickListener { onRootClicked(it) }
        itemBinding.productInsertedBannerInfoImageView.setOnClickListener { onInfoClicked(it) }
    }

    private fun onRootClicked(view: View?) {
        val product = boundProduct ?: return
        val position = boundPosition ?: return

        listener.onProductInsertedBannerItemClicked(position, product)
    }

    private fun onInfoClicked(view: View?) {
        val product = boundProduct ?: return
        // A product with no banner, or a banner with no info, makes this tap a silent no-op.
        val banner = product.insertedBanner ?: return
        val info = banner.info ?: return

        listener.onDsaInfoClicked(info, "PRODUCT_INSERTED_BANNER")
    }

    fun bind(position: Int, product: Product) {
        boundPosition = position
        boundProduct = product

        // This requires insertedBanner to be non-null; a product without one throws
        // NullPointerException here.
        product.insertedBanner!!.also { banner ->
            imageLoader.load(banner.image)
                .error(R.drawable.shop_item_product_inserted_banner_bg)
                .noFade()
                .fit()
                .into(itemBinding.productBannerImageIv)

            itemBinding.productBannerTextTv.text = banner.text
            itemBinding.productBannerTextTv.setTextColor(banner.textColor)
            itemBinding.productBannerTextTv.setBackgroundColor(banner.backgroundColor)

            // Visibility is recomputed on every bind so a recycled row never keeps the previous
            // product's icon state. The icon shows only if info exists and has a non-empty text or
            // link, so info with empty text and a null link stays hidden.
            var visible = false
            banner.info.also { info ->
                if (info != null) {
                    visible = !TextUtils.isEmpty(info.text) || !TextUtils.isEmpty(info.link)
                }
            }
            itemBinding.productInsertedBannerInfoImageView.setVisible(visible)
        }
    }

    interface OnProductInsertedBannerItemListener {
        fun onProductInsertedBannerItemClicked(position: Int, product: Product)
        fun onDsaInfoClicked(info: DsaInfo, sourceName: String)
    }

    companion object {
        fun newInstance(
            parent: ViewGroup,
            imageLoader: FdImageLoaderBuilder,
            listener: OnProductInsertedBannerItemListener
        ): ProductInsertedBannerListItemViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because the RecyclerView attaches the row itself.
            val binding = ShopItemProductInsertedBannerBinding.inflate(inflater, parent, false)
            return ProductInsertedBannerListItemViewHolder(binding, imageLoader, listener)
        }
    }
}
