/*
 * Binds a CheckoutProductsWidgetItem into a card that shows a product list, titles, subtitles, an
 * optional vendor rating, an optional order status timeline and up to two footer rows. setupData
 * is the single entry point, and each call fully rebinds the view. It first picks the list layout
 * from the product count. It then wraps the caller's listeners, shows or hides each text block,
 * wires the rating bar and finally hands the products and wrapped listeners to the adapter created
 * in the constructor. Remote config decides both the layout threshold and whether the status
 * timeline may appear.
 */
package com.cymerio.android.ui.checkout.section.order.products

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.RatingBar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.cymerio.android.FdApplication
import com.cymerio.android.R
import com.cymerio.android.controls.CustomSnapHelper
import com.cymerio.android.controls.DynamicHeightLinearLayoutManager
import com.cymerio.android.controls.FdTypeFaceSpan
import com.cymerio.android.controls.Truss
import com.cymerio.android.databinding.ViewWidgetCheckoutProductsBinding
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.repositories.checkout.models.CheckoutOrderProductItem
import com.cymerio.android.repositories.checkout.models.CheckoutProductsWidgetItem
import com.cymerio.android.repositories.home.data.WidgetLabelData
import com.cymerio.android.section.shop.PricingData
import com.cymerio.android.ui.home.section.widgets.setupLabel
import com.cymerio.android.ui.home.section.widgets.products.ProductVerticalItemDecoration
import com.cymerio.android.ui.home.section.widgets.products.compact.ProductItemCompactDecoration
import com.cymerio.android.utils.FormattingUtils
import com.cymerio.android.utils.extensions.gone
import com.cymerio.android.utils.extensions.visible
import com.cymerio.apicalls.models.VendorRatingFeedback
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Product list view for the checkout and order screens, laid out from a CheckoutProductsWidgetItem
 * and reporting item and rating actions through the nested listener interfaces.
 */
class CheckoutProductsWidgetLayout @JvmOverloads constructor(context: Context,
                                                             attrs: AttributeSet? = null,
                                                             defStyleAttr: Int = 0) : FrameLayout(context,
                                                                                                  attrs,
                                                                                                  defStyleAttr) {
    /**
     * Inflated with this view as parent and attached immediately, so every child referenced in
     * setupData exists once construction finishes.
     */
    private val binding: ViewWidgetCheckoutProductsBinding = ViewWidgetCheckoutProductsBinding.inflate(
        LayoutInflater.from(context),
        this,
        true)
    /**
     * Read once per view instance, so a later remote config change only affects widgets built
     * afterwards. If the key is absent, getLong yields 0, and then any non-empty product list
     * takes the snapping layout in setupData.
     */
    private val verticalDisplayProductCount =
        FirebaseRemoteConfig.getInstance().getLong("product_group_vertical_display_for_number_of_products")
    /**
     * Starts with an empty list and no listeners; real data and callbacks arrive only through
     * updateData at the end of setupData.
     */
    private val adapter: CheckoutProductsWidgetAdapter =
        CheckoutProductsWidgetAdapter(ArrayList(),
                                      false,
                                      null,
                                      null,
                                      null,
                                      null)

    /**
     * Kept as a single instance so repeated binds reuse it, and resetMaxHeight is called on it
     * before each data update.
     */
    private val layoutManager = DynamicHeightLinearLayoutManager(context)
    private val snapHelper = CustomSnapHelper()

    init {
        // Change animations are turned off so that rebinding an item with new content updates it
        // in place instead of cross-fading old and new views.
        val animator: SimpleItemAnimator = DefaultItemAnimator()
        animator.supportsChangeAnimations = false
        binding.rvWidgetItems.itemAnimator = animator
        binding.rvWidgetItems.adapter = adapter
    }

    /**
     * Reconfigures the list for one of two modes and is safe to call on every bind. Old
     * decorations are removed first because addItemDecoration stacks them, so the spacing would
     * grow with each rebind. The snap helper is handed null before either branch runs, and only
     * the first branch attaches it again.
     */
    private fun setupListBasedOnDisplayMode(isProductsDisplayedHorizontal: Boolean) {
        while (binding.rvWidgetItems.itemDecorationCount > 0) {
            binding.rvWidgetItems.removeItemDecorationAt(0)
        }
        snapHelper.attachToRecyclerView(null)

        // True means the shared layoutManager with compact spacing and snapping; false means a
        // fresh vertical LinearLayoutManager with vertical spacing.
        if (isProductsDisplayedHorizontal) {
            binding.rvWidgetItems.layoutManager = layoutManager
            binding.rvWidgetItems.addItemDecoration(
                ProductItemCompactDecoration(
                    resources.getDimensionPixelSize(R.dimen.shop_separator_rec_margin_iab_it)
                )
            )

            snapHelper.attachToRecyclerView(binding.rvWidgetItems)
        } else {
            binding.rvWidgetItems.layoutManager = LinearLayoutManager(context)
            binding.rvWidgetItems.addItemDecoration(
                ProductVerticalItemDecoration(
                    resources.getDimensionPixelSize(R.dimen.shop_separator_rec_margin_iab_it)
                )
            )
        }
    }


    /**
     * ClickableViewAccessibility is suppressed because the rating bar's touch listener handles
     * touches without calling performClick. The three list strings only feed analytics; every
     * listener may be null, and a null listener leaves the matching adapter callback null as well.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setupData(checkoutProductsWidgetItem: CheckoutProductsWidgetItem,
                  listName: String?,
                  listDetail: String?,
                  listType: String?,
                  onProductClickListener: OnCheckoutProductsWidgetOnProductItemClickListener?,
                  onProductDeleteListener: OnCheckoutProductsWidgetOnProductItemDeleteListener?,
                  onProductMoveToWishlistListener: OnCheckoutProductsWidgetOnProductItemMoveToWishlistListener?,
                  onProductPriceDetailsClickListener: OnCheckoutProductsWidgetOnProductItemPriceDetailsClickListener?,
                  onRatingClickListener: OnRatingClickListener?) {
        // A null product list counts as empty here and again in updateData, so a widget without
        // products still binds.
        val productList = checkoutProductsWidgetItem.productItems ?: ArrayList()
        // Example: with a threshold of 3, five products give 3 < 5, so the snapping layout is
        // used, while three products give 3 < 3 false and the vertical layout is used.
        val displayInGrid = verticalDisplayProductCount < productList.size

        // Setup list containers
        setupListBasedOnDisplayMode(displayInGrid)

        val clickListener: OnCheckoutProductsWidgetOnProductItemClickListener? =
            if (onProductClickListener != null) {
                object :
                    OnCheckoutProductsWidgetOnProductItemClickListener {
                    override fun onProductsItemClicked(item: CheckoutOrderProductItem,
                                                       index: Int?) {
                        // The index passed in from the adapter is ignored and recomputed against
                        // the item's own list with indexOf. That uses equality, so among equal
                        // items the first position wins, and a missing item or null list gives -1.
                        val itemRealIndex =
                            checkoutProductsWidgetItem.productItems?.indexOf(item) ?: -1
                        onProductClickListener.onProductsItemClicked(item, itemRealIndex)
                    }
                }
            } else null

        val deleteListener: OnCheckoutProductsWidgetOnProductItemDeleteListener? =
            if (onProductDeleteListener != null) {
                object :
                    OnCheckoutProductsWidgetOnProductItemDeleteListener {
                    override fun onProductsItemDelete(item: CheckoutOrderProductItem) {
                        onProductDeleteListener.onProductsItemDelete(item)
                    }
                }
            } else
                null

        val moveToWishListener: OnCheckoutProductsWidgetOnProductItemMoveToWishlistListener? =
            if (onProductMoveToWishlistListener != null) {
                object :
                    OnCheckoutProductsWidgetOnProductItemMoveToWishlistListener {
                    override fun onProductsItemMoveToWishlist(item: CheckoutOrderProductItem) {
                        onProductMoveToWishlistListener.onProductsItemMoveToWishlist(item)
                    }
                }
            } else
                null

        val priceDetailsClickListener: OnCheckoutProductsWidgetOnProductItemPriceDetailsClickListener? =
            if (onProductPriceDetailsClickListener != null) {
                object : OnCheckoutProductsWidgetOnProductItemPriceDetailsClickListener {
                    override fun onPriceDetailsClicked(pricingData: PricingData) {
                        onProductPriceDetailsClickListener.onPriceDetailsClicked(pricingData)
                    }
                }
            } else
                null

        // Setup title
        if (checkoutProductsWidgetItem.title.isNullOrEmpty()) {
            binding.tvWidgetTitle.gone()
        } else {
            binding.tvWidgetTitle.visible()
            binding.tvWidgetTitle.text = checkoutProductsWidgetItem.title
            binding.tvWidgetTitle.movementMethod = LinkMovementMethod.getInstance()
            binding.tvWidgetTitle.highlightColor = Color.TRANSPARENT
        }

        // Only an explicit true shows the rating row; false and null both hide it.
        if (checkoutProductsWidgetItem.isRatingEnabled == true) {
            checkoutProductsWidgetItem.vendorRatingFeedback?.let {
                // Feedback's general score sets the initial stars; without feedback the bar's
                // rating is left untouched.
                binding.vendorRatingBar.rating = it.general.toFloat()
            }
            binding.tvRatingTitle.setTextKey(R.string.rating_title)
            binding.tvRatingTitle.visible()
            binding.vendorRatingBar.visible()
            // Returning false lets the RatingBar process the touch normally, so when rating is
            // allowed the user's drag then sets the new value.
            binding.vendorRatingBar.setOnTouchListener { _, event ->
                // A press while rating is allowed clears the current rating
                if (event.action == MotionEvent.ACTION_DOWN && checkoutProductsWidgetItem.isRatingAllowed == true) {
                    binding.vendorRatingBar.rating = 0f
                }

                // A release while rating is not allowed reports the existing rating and consumes the event
                if (event.action == MotionEvent.ACTION_UP && checkoutProductsWidgetItem.isRatingAllowed == false) {
                    val vendorName = checkoutProductsWidgetItem.vendorName
                    val vendorId = checkoutProductsWidgetItem.vendorId
                    if (vendorName != null && vendorId != null) {
                        onRatingClickListener?.onRatingClicked(binding.vendorRatingBar.rating,
                                                               vendorName,
                                                               vendorId.toLong(),
                                                               checkoutProductsWidgetItem.isRatingAllowed,
                                                               checkoutProductsWidgetItem.vendorRatingFeedback)
                    }
                    return@setOnTouchListener true

                }
                return@setOnTouchListener false
            }

            // Only changes made by the user while rating is allowed are reported; programmatic
            // updates such as the initial rating or the reset on press have fromUser false and are
            // ignored.
            binding.vendorRatingBar.onRatingBarChangeListener =
                RatingBar.OnRatingBarChangeListener { _, rating, fromUser ->
                    //this case is when we get a rating from the user
                    if (checkoutProductsWidgetItem.isRatingAllowed == true && fromUser) {
                        val vendorName = checkoutProductsWidgetItem.vendorName
                        val vendorId = checkoutProductsWidgetItem.vendorId
                        if (vendorName != null && vendorId != null) {
                            // Flag is set on the shared item before the callback, so the listener
                            // already sees the rating as changed in the UI.
                            checkoutProductsWidgetItem.changedUiRating = true
                            onRatingClickListener?.onRatingClicked(rating,
                                                                   vendorName,
                                                                   vendorId.toLong(),
                                                                   checkoutProductsWidgetItem.isRatingAllowed,
                                                                   checkoutProductsWidgetItem.vendorRatingFeedback)
                        }
                    }
                }
        } else {
            binding.tvRatingTitle.gone()
            binding.vendorRatingBar.gone()
        }

        if (!checkoutProductsWidgetItem.title2.isNullOrEmpty()) {
            binding.tvWidgetTitle2.visible()
            binding.tvWidgetTitle2.text = checkoutProductsWidgetItem.title2
            binding.tvWidgetTitle2.movementMethod = LinkMovementMethod.getInstance()
        } else {
            binding.tvWidgetTitle2.gone()
        }

        // Timeline appears only when the remote config flag is on and there is at least one
        // progress entry.
        if (FirebaseRemoteConfig.getInstance()
                .getBoolean("order_history_details_group_status_timeline_enabled") && !checkoutProductsWidgetItem.orderStatusProgress.isEmpty()) {
            binding.orderStatusProgressWidgetLayout.setupData(checkoutProductsWidgetItem.orderStatusProgress)
            binding.orderStatusProgressWidgetLayout.visible()
        } else {
            binding.orderStatusProgressWidgetLayout.gone()
        }

        // Setup title 3 && subtitle
        if (checkoutProductsWidgetItem.title3.isNullOrEmpty()) {
            binding.tvWidgetTitle3.gone()
        } else {
            //title 3 is a label
            setupLabel(binding.tvWidgetTitle3,
                       WidgetLabelData(checkoutProductsWidgetItem.title3))

            binding.tvWidgetTitle3.movementMethod = LinkMovementMethod.getInstance()
        }

        // title4 is a pair of text and a highlight flag; empty or missing text hides the view.
        if (checkoutProductsWidgetItem.title4?.first.isNullOrEmpty()) {
            binding.tvWidgetTitle4.gone()
        } else {
            binding.tvWidgetTitle4.visible()
            if (checkoutProductsWidgetItem.title4?.second == true) {
                //title 4 should be highlighted
                FormattingUtils.highLightBetweenPercent(binding.tvWidgetTitle4,
                                                        checkoutProductsWidgetItem.title4!!.first.toString(),
                                                        listOf(StyleSpan(Typeface.BOLD)),
                                                        null)
            } else {
                //title 4 is a label
                setupLabel(binding.tvWidgetTitle4,
                           WidgetLabelData(checkoutProductsWidgetItem.title4?.first))
            }

            binding.tvWidgetTitle4.movementMethod = LinkMovementMethod.getInstance()
        }

        // Both subtitles follow the same steps: enable link clicks, clear the tap highlight, wrap
        // the text in a Raleway medium typeface span built with Truss, then render it through
        // setupLabel.
        if (checkoutProductsWidgetItem.subtitle.isNullOrEmpty()) {
            binding.tvWidgetSubtitle.gone()
        } else {
            binding.tvWidgetSubtitle.movementMethod = LinkMovementMethod.getInstance()
            binding.tvWidgetSubtitle.highlightColor = Color.TRANSPARENT

            // The span uses the application context, not this view's context, to load the font
            // resource.
            val subtitleWithMediumFont = Truss().pushSpan(
                FdTypeFaceSpan(
                    FdApplication.getAppInstance().applicationContext,
                    R.font.raleway_medium
                )
            )
                .append(checkoutProductsWidgetItem.subtitle)

            //subtitle is a label
            setupLabel(binding.tvWidgetSubtitle,
                       WidgetLabelData(subtitleWithMediumFont.build()))
        }

        if (checkoutProductsWidgetItem.subtitle2.isNullOrEmpty()) {
            binding.tvWidgetSubtitle2.gone()
        } else {
            binding.tvWidgetSubtitle2.movementMethod = LinkMovementMethod.getInstance()
            binding.tvWidgetSubtitle2.highlightColor = Color.TRANSPARENT

            val subtitleWithMediumFont = Truss().pushSpan(
                FdTypeFaceSpan(
                    FdApplication.getAppInstance().applicationContext,
                    R.font.raleway_medium
                )
            )
                .append(checkoutProductsWidgetItem.subtitle2)

            //subtitle 2 is a label
            setupLabel(binding.tvWidgetSubtitle2,
                       WidgetLabelData(subtitleWithMediumFont.build()))
        }

        //Setup first footer item
        if (checkoutProductsWidgetItem.firstFooter != null) {
            binding.containerFirstFooter.visible()
            binding.layoutFirstFooter.summaryItemLabelTv.text =
                checkoutProductsWidgetItem.firstFooter!!.first
            binding.layoutFirstFooter.summaryItemValueTv.text =
                checkoutProductsWidgetItem.firstFooter!!.second
        } else
            binding.containerFirstFooter.gone()

        //Setup second footer item
        if (checkoutProductsWidgetItem.secondFooter != null) {
            binding.containerSecondFooter.visible()
            binding.layoutSecondFooter.summaryItemLabelTv.text =
                checkoutProductsWidgetItem.secondFooter!!.first

            binding.layoutSecondFooter.summaryItemValueTv.text =
                checkoutProductsWidgetItem.secondFooter!!.second
        } else
            binding.containerSecondFooter.gone()

        // Called before updateData so the new products are measured without carrying over the
        // previous bind's height.
        layoutManager.resetMaxHeight()
        // isSmallDisplayEnabled and the display mode go to the adapter along with the wrapped
        // listeners, so item views can match the layout chosen above.
        adapter.updateData(checkoutProductsWidgetItem.productItems ?: ArrayList(),
                           checkoutProductsWidgetItem.isSmallDisplayEnabled,
                           displayInGrid,
                           clickListener,
                           deleteListener,
                           moveToWishListener,
                           priceDetailsClickListener)

        // Impression tracking is registered only when all three list strings are present;
        // otherwise products are shown without analytics.
        if (listName != null && listType != null && listDetail != null) {
            FdAppAnalytics.registerProductImpressionTracker(binding.rvWidgetItems,
                                                            listName,
                                                            listType,
                                                            listDetail,
                                                            true)
        }
    }

    /**
     * Invoked through the wrapper in setupData, which replaces whatever index the adapter supplies
     * with the position in the widget item's product list.
     */
    interface OnCheckoutProductsWidgetOnProductItemClickListener {
        fun onProductsItemClicked(item: CheckoutOrderProductItem, index: Int? = null)
    }

    /**
     * Forwarded unchanged from the adapter to the caller's listener.
     */
    interface OnCheckoutProductsWidgetOnProductItemDeleteListener {
        fun onProductsItemDelete(item: CheckoutOrderProductItem)
    }

    interface OnCheckoutProductsWidgetOnProductItemMoveToWishlistListener {
        fun onProductsItemMoveToWishlist(item: CheckoutOrderProductItem)
    }

    /**
     * Receives the PricingData of the product whose price details were tapped.
     */
    interface OnCheckoutProductsWidgetOnProductItemPriceDetailsClickListener {
        fun onPriceDetailsClicked(pricingData: PricingData)
    }

    /**
     * Fired from two paths: a release on the bar when rating is not allowed, with the current
     * stars, and a user-made change when rating is allowed, with the new stars. In both cases
     * vendorName and vendorId must be non-null, and vendorId is converted to Long.
     */
    interface OnRatingClickListener {
        fun onRatingClicked(rating: Float,
                            vendorName: String,
                            vendorId: Long,
                            readOnly: Boolean,
                            vendorRatingFeedback: VendorRatingFeedback?)
    }
}
