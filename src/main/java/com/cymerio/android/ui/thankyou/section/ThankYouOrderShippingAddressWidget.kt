/*
 * Shows a shipping address under a title taken from the order transport name, or calls gone() on
 * its root view when there is no address.
 */
package com.cymerio.android.ui.thankyou.section

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.cymerio.android.databinding.ViewThankYouPlainTextWithTitleBinding
import com.cymerio.android.utils.FormattingUtils
import com.cymerio.android.utils.extensions.gone
import com.cymerio.apicalls.models.OrderShippingAddress

class ThankYouOrderShippingAddressWidget : FrameLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs,defStyleAttr) {
        // The shorter constructors delegate here, so every path inflates the layout as this
        // FrameLayout's child.
        binding = ViewThankYouPlainTextWithTitleBinding.inflate(LayoutInflater.from(context),this,true)
    }

    private val binding: ViewThankYouPlainTextWithTitleBinding

    fun setupData(item: OrderShippingAddress?,orderTransportName: String?){
        if(item != null){
            // The transport name is used as a text key for the title, so a null name goes straight
            // to setTextKey.
            binding.titleTv.setTextKey(orderTransportName)
            binding.infoTv.setText(FormattingUtils.getShippingAddress(item,true))
        }else{
            binding.root.gone()
        }
    }
}
