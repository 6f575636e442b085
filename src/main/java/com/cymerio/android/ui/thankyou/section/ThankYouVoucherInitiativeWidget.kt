/*
 * Shows a voucher initiative's title and description, or calls gone() on its container when no
 * initiative data is given.
 */
package com.cymerio.android.ui.thankyou.section

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.cymerio.android.databinding.ViewThankYouVoucherInitiativeBinding
import com.cymerio.android.repositories.checkout.models.thankyou.VoucherInitiativeData
import com.cymerio.android.utils.extensions.visible
import com.cymerio.android.utils.extensions.gone

class ThankYouVoucherInitiativeWidget : FrameLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // The shorter constructors delegate here, so every path inflates the layout into this
        // FrameLayout.
        binding = ViewThankYouVoucherInitiativeBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val binding: ViewThankYouVoucherInitiativeBinding

    fun setupData(voucherInitiativeData: VoucherInitiativeData?){
        // Visibility is set on the inner container rather than the widget itself and is reset on
        // every call, so the same view follows whether data is present or absent.
        if(voucherInitiativeData != null){
            binding.voucherInitiativeContainer.visible()
            binding.voucherInitiativeTitleTextView.setTextKey(voucherInitiativeData.title)
            binding.voucherInitiativeDescriptionTextView.setTextKey(voucherInitiativeData.description)
        }else{
            binding.voucherInitiativeContainer.gone()
        }
    }
}
