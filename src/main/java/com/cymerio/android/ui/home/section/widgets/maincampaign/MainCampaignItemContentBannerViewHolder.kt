/*
 * Binds one main-campaign content banner (title, body text, read-more button, optional background
 * colour and image) into a RecyclerView item and forwards taps to a listener. newInstance inflates
 * the layout with the parent so the constructor can fix the width from its layout params. The
 * constructor then wires three click handlers. The read-more button and the whole item both report
 * the same banner through one listener method, while the info icon reports its info data with the
 * widget name as source. All handlers read the lateinit field set in bind, so bind must run before
 * any tap.
 */
package com.cymerio.android.ui.home.section.widgets.maincampaign

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.databinding.ItemMainCampaignItemContentBannerBinding
import com.cymerio.android.image.FdImageLoader
import com.cymerio.android.repositories.home.data.DsaInfoData
import com.cymerio.android.repositories.home.data.maincampaign.MainCampaignWidgetItemContentBanner
import com.cymerio.android.ui.home.section.widgets.setupItemCorners
import com.cymerio.android.ui.home.section.widgets.setupLabel
import com.cymerio.android.ui.home.section.widgets.setupLabelAndStrokeTint
import com.cymerio.android.utils.CommonUtils

class MainCampaignItemContentBannerViewHolder(
    itemBinding: ItemMainCampaignItemContentBannerBinding,
    private val listener: OnMainCampaignItemContentBannerListener,
    private val forcedWidth: Int?
) : RecyclerView.ViewHolder(itemBinding.root) {

    /**
     * Overwritten on each bind because the holder is reused for other banners; the handlers read
     * it at tap time.
     */
    private lateinit var mainCampaignWidgetItemContentBanner: MainCampaignWidgetItemContentBanner

    private val binding: ItemMainCampaignItemContentBannerBinding = itemBinding

    init {
        // Overrides the item width when the parent requires a fixed size
        if (forcedWidth != null) {
            val lp = itemView.layoutParams as RecyclerView.LayoutParams
            lp.width = forcedWidth
            itemView.layoutParams = lp
        }
        itemBinding.mainItemContentBannerReadMoreButton.setOnClickListener { onReadMoreClick(it) }

        itemView.setOnClickListener { onItemClick(it) }

        itemBinding.mainItemContentBannerInfoDsaImageView.setOnClickListener { onInfoClick(it) }
    }

    /**
     * Sends the same callback as a tap on the item itself, so the listener cannot tell the two
     * apart.
     */
    private fun onReadMoreClick(view: View) {
        listener.onMainCampaignWidgetItemContentBannerClick(mainCampaignWidgetItemContentBanner)
    }

    private fun onItemClick(view: View) {
        listener.onMainCampaignWidgetItemContentBannerClick(mainCampaignWidgetItemContentBanner)
    }

    /**
     * Without info nothing is sent; the widget name goes as the source argument.
     */
    private fun onInfoClick(view: View) {
        mainCampaignWidgetItemContentBanner.info?.let { info ->
            listener.onMainCampaignWidgetItemContentBannerInfoClick(info, mainCampaignWidgetItemContentBanner.widgetName)
        }
    }

    fun bind(mainCampaignWidgetItemContentBanner: MainCampaignWidgetItemContentBanner) {
        this.mainCampaignWidgetItemContentBanner = mainCampaignWidgetItemContentBanner

        binding.mainItemContentBannerRoundedContainer.run { setupItemCorners(this, mainCampaignWidgetItemContentBanner.cornersData) }

        // Each branch sets the background, so a recycled view never keeps the colour of an earlier
        // banner. With no colour the background is cleared to null rather than painted.
        if (mainCampaignWidgetItemContentBanner.backgroundColor != null)
            binding.mainItemContentBannerBackgroundContainer.setBackgroundColor(CommonUtils.parseColor(mainCampaignWidgetItemContentBanner.backgroundColor, Color.WHITE))
        else
            binding.mainItemContentBannerBackgroundContainer.background = null

        // An image that is null or empty hides the view instead of loading. Unlike the plain
        // banner, no error drawable is set here.
        if (!TextUtils.isEmpty(mainCampaignWidgetItemContentBanner.image)) {
            binding.mainItemContentBannerBackgroundContainerImageView.visibility = VISIBLE
            FdImageLoader.with(binding.root.context)
                .load(mainCampaignWidgetItemContentBanner.image)
                .into(binding.mainItemContentBannerBackgroundContainerImageView)
        }
        else {
            // Hiding the view here also stops a recycled view from showing the previous banner's
            // image.
            binding.mainItemContentBannerBackgroundContainerImageView.visibility = GONE
        }

        // Shown when info has a non-empty text or link. A null info makes both isEmpty checks
        // true, so the icon is GONE.
        binding.mainItemContentBannerInfoDsaImageView.visibility = if (!TextUtils.isEmpty(mainCampaignWidgetItemContentBanner.info?.text) || !TextUtils.isEmpty(mainCampaignWidgetItemContentBanner.info?.link)) VISIBLE else GONE
        binding.mainItemContentBannerTitleTextView.run { setupLabel(this, mainCampaignWidgetItemContentBanner.title) }
        binding.mainItemContentBannerContentTextView.text = mainCampaignWidgetItemContentBanner.content
        // action may be null, in which case null is passed on to setupLabelAndStrokeTint.
        binding.mainItemContentBannerReadMoreButton.run { setupLabelAndStrokeTint(this, mainCampaignWidgetItemContentBanner.action?.actionLabelData) }
    }

    companion object {

        fun newInstance(
            parent: ViewGroup,
            listener: OnMainCampaignItemContentBannerListener,
            forcedWidth: Int?
        ): MainCampaignItemContentBannerViewHolder {
            return MainCampaignItemContentBannerViewHolder(
                ItemMainCampaignItemContentBannerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                listener,
                forcedWidth
            )
        }

    }

    interface OnMainCampaignItemContentBannerListener {
        fun onMainCampaignWidgetItemContentBannerClick(
            mainCampaignWidgetItemContentBanner: MainCampaignWidgetItemContentBanner
        )

        fun onMainCampaignWidgetItemContentBannerInfoClick(dsaInfoData: DsaInfoData,
                                                          source: String)
    }

}
