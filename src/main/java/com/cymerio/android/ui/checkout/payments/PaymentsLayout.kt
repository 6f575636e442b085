/*
 * Hosts the checkout payment list: it inflates its own layout and sets up a vertical RecyclerView
 * backed by a PaymentsAdapter. It also holds a listener and hands it to the adapter only inside
 * bindData, so call setListener before bindData for the adapter to receive it.
 */
package com.cymerio.android.ui.checkout.payments

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.cymerio.android.databinding.CheckoutPaymentsLayoutBinding

class PaymentsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: CheckoutPaymentsLayoutBinding

    private var listener: PaymentsLayoutListener? = null

    init {
        // Passing this with attachToRoot true adds the inflated views straight into this
        // FrameLayout.
        binding = CheckoutPaymentsLayoutBinding.inflate(LayoutInflater.from(context), this, true)

        val paymentsAdapter = PaymentsAdapter()

        binding.paymentsRecyclerView.adapter = paymentsAdapter
        binding.paymentsRecyclerView.layoutManager = LinearLayoutManager(context)
        // Disabling change animations makes a rebound item update in place, with no cross-fade.
        binding.paymentsRecyclerView.itemAnimator = DefaultItemAnimator().apply { supportsChangeAnimations = false }
        binding.paymentsRecyclerView.addItemDecoration(DividerItemDecoration(context, LinearLayoutManager.VERTICAL))
    }

    fun bindData(paymentsData: PaymentsData) {
        // This cast holds because init sets a PaymentsAdapter and nothing else replaces it.
        val adapter = binding.paymentsRecyclerView.adapter as PaymentsAdapter
        // The listener is copied on each bind, so a later setListener takes effect only at the
        // next bindData.
        adapter.setListener(listener)
        adapter.submitList(paymentsData.paymentItems)
    }

    fun setListener(listener: PaymentsLayoutListener) {
        this.listener = listener
    }

    //region interface PaymentsLayoutListener
    interface PaymentsLayoutListener: PaymentsAdapter.PaymentsAdapterListener
    //endregion
}
