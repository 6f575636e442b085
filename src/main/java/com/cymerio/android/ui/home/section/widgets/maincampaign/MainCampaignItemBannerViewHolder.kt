/*
 * Binds one main-campaign image banner into a RecyclerView item and forwards taps to a listener.
 * newInstance inflates the layout against the parent and hands it to the constructor, which
 * optionally fixes the item width and wires two click handlers. bind stores the current banner in
 * a field that both handlers read. bind must therefore run before any tap on the item or the info
 * icon, since the lateinit field is unset until then and reading it throws.
 */
package com.cymerio.android.ui.home.section.widgets.maincampaign

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.R
import com.cymerio.android.databinding.ItemMainCampaignItemBannerBinding
import com.cymerio.android.image.FdImageLoader
import com.cymerio.android.repositories.home.data.DsaInfoData
import com.cymerio.android.repositories.home.data.maincampaign.MainCampaignWidgetItemBanner
import com.cymerio.android.ui.home.section.widgets.setupItemCorners
import com.cymerio.android.ui.home.section.widgets.setupLabel
import com.cymerio.android.utils.extensions.setVisible

class MainCampaignItemBannerViewHolder(
    itemBinding: ItemMainCampaignItemBannerBinding,
    private val listener: OnMainCampaignItemBannerListener,
    private val forcedWidth: Int?
) : RecyclerView.ViewHolder(itemBinding.root) {

    /**
     * Replaced on every bind as the holder is recycled, so a click always reports the banner shown
     * last.
     */
    private lateinit var mainCampaignWidgetItemBanner: MainCampaignWidgetItemBanner

    private val binding: ItemMainCampaignItemBannerBinding = itemBinding

    init {
        // Overrides the item width when the parent requires a fixed size
        if (forcedWidth != null) {
            // The cast assumes the parent is a RecyclerView. newInstance inflates with the parent
            // and attachToRoot false, which gives the root layout params of the parent's type.
            val lp = itemView.layoutParams as RecyclerView.LayoutParams
            lp.width = forcedWidth
            itemView.layoutParams = lp
        }
        itemView.setOnClickListener { onItemClick(it) }
        itemBinding.mainItemBannerInfoDsaImageView.setOnClickListener { onInfoClick(it) }
    }

    private fun onItemClick(view: View) {
        listener.onMainCampaignWidgetItemBannerClick(mainCampaignWidgetItemBanner)
    }

    private fun onInfoClick(view: View) {
        // Nothing is reported when the banner has no info object, so tapping the icon then does
        // nothing.
        mainCampaignWidgetItemBanner.info?.let { info ->
            listener.onMainCampaignWidgetItemBannerInfoClick(info, mainCampaignWidgetItemBanner.widgetName)
        }
    }

    fun bind(mainCampaignWidgetItemBanner: MainCampaignWidgetItemBanner) {
        this.mainCampaignWidgetItemBanner = mainCampaignWidgetItemBanner

        // TextUtils.isEmpty treats null as empty. With info null, both checks are true and
        // setVisible gets false; with text empty but link set, it gets true.
        binding.mainItemBannerInfoDsaImageView.setVisible(!TextUtils.isEmpty(mainCampaignWidgetItemBanner.info?.text) || !TextUtils.isEmpty(mainCampaignWidgetItemBanner.info?.link))
        binding.mainItemBannerRoundedContainer.run { setupItemCorners(this, mainCampaignWidgetItemBanner.cornersData) }
        // The error drawable is given for a load that fails.
        FdImageLoader.with(binding.root.context)
            .load(mainCampaignWidgetItemBanner.image)
            .error(R.drawable.ic_placeholder_phold)
            .into(binding.mainItemBannerImageView)

        binding.mainItemBannerSlotTitleTextView.run { setupLabel(this, mainCampaignWidgetItemBanner.subtitle1) }
        binding.mainItemBannerSlotSubTitleTextView.run { setupLabel(this, mainCampaignWidgetItemBanner.subtitle2) }
    }

    companion object {

        fun newInstance(
            parent: ViewGroup,
            listener: OnMainCampaignItemBannerListener,
            forcedWidth: Int?
        ): MainCampaignItemBannerViewHolder {
            return MainCampaignItemBannerViewHolder(
                ItemMainCampaignItemBannerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                listener,
                forcedWidth
            )
        }

    }

    interface OnMainCampaignItemBannerListener {

        fun onMainCampaignWidgetItemBannerClick(
            mainCampaignWidgetItemBanner: MainCampaignWidgetItemBanner
        )

        fun onMainCampaignWidgetItemBannerInfoClick(dsaInfoData: DsaInfoData,
                                                   source: String)

    }

}
