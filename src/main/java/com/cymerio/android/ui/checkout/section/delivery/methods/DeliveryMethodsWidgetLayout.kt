/*
 * Shows a list of delivery method rows inside a custom frame layout. The constructor inflates the
 * view binding and sets up its RecyclerView, and setupData then installs a new CheckoutAdapter
 * over the given items. The layout passes itself to that adapter as its listener. Every listener
 * override here has an empty body, so callbacks the adapter sends from these rows end at this
 * class with no effect.
 */
package com.cymerio.android.ui.checkout.section.delivery.methods

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.cymerio.android.databinding.ViewWidgetDeliveryMethodsBinding
import com.cymerio.android.repositories.checkout.models.CheckoutOrderProductItem
import com.cymerio.android.section.order.adapters.CheckoutAdapter
import com.cymerio.android.section.order.models.CheckoutAddVoucherItem
import com.cymerio.android.section.order.models.CheckoutDeliveryMethodItem
import com.cymerio.android.section.order.models.CheckoutLocationItem
import com.cymerio.android.section.order.models.CheckoutVoucherItem
import com.cymerio.android.section.order.models.DeliveryMultipleLocalitiesData
import com.cymerio.android.section.shop.PricingData
import com.cymerio.apicalls.models.Address
import com.cymerio.apicalls.models.DeliveryMethod

class DeliveryMethodsWidgetLayout : FrameLayout, CheckoutAdapter.CheckoutAdapterListener {

    /**
     * Assigned only in the three-argument constructor. The other constructors delegate to it, so
     * the binding is always set before setupData can run.
     */
    private lateinit var binding: ViewWidgetDeliveryMethodsBinding

    /**
     * Both shorter constructors fill in defaults and end in the full constructor: null attributes
     * and a zero default style attribute.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // The binding is inflated with attachToParent set to true, so its root view becomes a
        // child of this FrameLayout right away.
        binding = ViewWidgetDeliveryMethodsBinding.inflate(LayoutInflater.from(getContext()), this, true)

        val itemAnimator: SimpleItemAnimator = DefaultItemAnimator()
        // With change animations off, a row updated through a change notification is rebound in
        // place without a crossfade between old and new views.
        itemAnimator.supportsChangeAnimations = false
        binding.rvDeliveryMethods.itemAnimator = itemAnimator
        // The layout manager is created with the default vertical orientation.
        binding.rvDeliveryMethods.layoutManager = LinearLayoutManager(context)
    }

    fun setupData(checkoutDeliveryMethods: List<CheckoutDeliveryMethodItem>) {
        // With nested scrolling off, the list does not pass scroll deltas to an enclosing
        // scrolling parent, so that parent handles the scrolling.
        binding.rvDeliveryMethods.isNestedScrollingEnabled = false

        // Each call builds a new adapter. Because the second swapAdapter argument is false, the
        // views already shown are kept and the new adapter rebinds them, instead of all of them
        // being recycled.
        binding.rvDeliveryMethods.swapAdapter(
            CheckoutAdapter(
                false,
                checkoutDeliveryMethods,
                this
            ), false
        )
    }

    /**
     * This override and all those below it satisfy CheckoutAdapterListener. None of them does
     * anything, so row clicks and toggles in this widget change no state.
     */
    override fun onPlainTextAction(ctaId: Int) {}

    override fun onSelectPayment(itemId: Long) {}

    override fun onSaveCardClick(view: View?) {}

    override fun onSelectCard(addedByEdit: Long, itemId: Long) {}

    override fun onTermsCheckedChanged(checked: Boolean) {}

    override fun onPlaceOrderClicked() {}

    override fun onVoucherItemClick(item: CheckoutVoucherItem) {}

    override fun onLocationClicked(currentItem: CheckoutLocationItem?) {}

    override fun onDmClicked(dmItem: CheckoutDeliveryMethodItem) {}

    override fun onApplyVoucherClick(addVoucherItem: CheckoutAddVoucherItem) {}

    override fun onBillingAddressClick(billingAddress: Address?) {}

    override fun onDmWeekendClicked(dmItem: CheckoutDeliveryMethodItem, postAction: Int) {}

    override fun onTermsClicked() {}

    override fun onPriceDetailsClicked(item: PricingData) {}

    override fun onProductsItemMoveToWishlist(item: CheckoutOrderProductItem) {}

    override fun onSelectExtraField(extraDataField: String, addedByEdit: Long) {}

    override fun onProductsItemDelete(item: CheckoutOrderProductItem) {}

    override fun onDmSelectAddressClicked(dm: DeliveryMethod) {}

    override fun onDmSelectIntervalClicked(thedmId: String, intervalId: String?) {}

    override fun onPaymentMethodChangePassword() {}

    override fun onSimpleCheckedChanged(checkFor: Int, checked: Boolean) {}

    override fun onDeliverySectionSelected(deliveryOption: DeliveryMultipleLocalitiesData.DeliveryOptionSection?) {}

    override fun onSelectSaveCard(addedByEdit: Long) {}

    override fun onSelectDeliveryNotifications(dm: DeliveryMethod) {}

    override fun onFeedbackYesButton() {}

    override fun onPaymentMethodPayUTermsClicked(termsKey: String?) {}

    override fun onFeedbackNotEnjoyingOkSureButton() {}

    override fun onFeedbackNotReallyButton() {}

    override fun onFeedbackNotEnjoyingNoThanksButton() {}

    override fun onFeedbackEnjoyingNoThanksFdButton() {}

    override fun onFeedbackEnjoyingOkSureButton() {}
}
