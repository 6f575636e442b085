/*
 * Shows an order's shipping address under its transport name, reusing the address item layout that
 * the billing widget also uses. The three-argument constructor, reached by every other
 * constructor, inflates and attaches the binding. setupData hides the heading when no transport
 * name is given and always hides the name row. It shows the cnp row only for a non-empty value and
 * builds the address text with FormattingUtils.getShippingAddress.
 */
package com.cymerio.android.ui.order.delivery

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.cymerio.android.databinding.AccountItemOrderDetailsAddressBinding
import com.cymerio.android.utils.FormattingUtils
import com.cymerio.android.utils.extensions.gone
import com.cymerio.android.utils.extensions.visible
import com.cymerio.apicalls.models.OrderShippingAddress

class OrderDeliveryWidgetLayout : FrameLayout {
    private lateinit var binding: AccountItemOrderDetailsAddressBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        binding = AccountItemOrderDetailsAddressBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    fun setupData(
        item: OrderShippingAddress,
        orderTransportName: String?,
    ) {
        binding.apply {
            // Visibility is set here with View constants; a null or empty name hides the heading,
            // although setTextKey still receives that value on the next line.
            addressTypeTv.visibility =
                if (orderTransportName.isNullOrEmpty()) View.GONE else View.VISIBLE
            addressTypeTv.setTextKey(orderTransportName)

            addressNameTv.gone()
            // The address itself is non-null here, so only cnp is checked before showing its row.
            if (item.cnp.isNullOrEmpty()) {
                addressCnpTv.gone()
            } else {
                addressCnpTv.visible()
                addressCnpTv.setTextKey(item.cnp)
            }

            addressAddressTv.text =
                FormattingUtils.getShippingAddress(item, false)
        }
    }

}
