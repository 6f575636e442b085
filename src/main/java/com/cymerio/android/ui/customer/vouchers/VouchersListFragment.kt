/*
 * Loads the vouchers through the activity-scoped view model and shows its resource states. Each
 * load starts the loading layout. Every outcome stops it and clears the pull-to-refresh spinner,
 * whether it brings data, an error, or nothing once loading has ended. Loads start when the view
 * is created, on swipe-refresh and on the loading layout's retry.
 */
package com.cymerio.android.ui.customer.vouchers

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.R
import com.cymerio.android.arch.FdApiResourceObserver
import com.cymerio.android.controls.LoadingLayout
import com.cymerio.android.databinding.VouchersFragmentListBinding
import com.cymerio.android.repositories.customer.models.vouchers.VouchersData
import com.cymerio.android.ui.customer.vouchers.dialogs.AddVouchersBottomSheetDialogFragment
import com.cymerio.android.utils.extensions.setVisible
import com.cymerio.apicalls.FdApiError
import dagger.hilt.android.AndroidEntryPoint

/**
 * The customer's vouchers. The view model is shared with the activity, so the add-voucher sheet
 * opened from here refreshes this list when a voucher is added.
 */
@AndroidEntryPoint
class VouchersListFragment :
    Hilt_VouchersListFragment(),
    LoadingLayout.LoadingLayoutRetryListener {

    companion object {
        fun newInstance() = VouchersListFragment()
    }

    private lateinit var viewBinding: VouchersFragmentListBinding

    private val vouchersAdapter = VouchersAdapter()

    private val vouchersViewModel by activityViewModels<VouchersViewModel>()

    override fun onGetFragmentLayoutId() = R.layout.vouchers_fragment_list

    override fun onGetActionBarTitle(): String = getString(R.string.title_credits)

    override fun onGetActionBarFlags(): Int = 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to the content root rather than to the view argument.
        viewBinding = VouchersFragmentListBinding.bind(requireContentRoot())
        setScreenName("Vouchers")

        viewBinding.loadingLayout.setErrorListener(this)
        viewBinding.vouchersRecyclerView.apply {
            adapter = vouchersAdapter
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        }
        viewBinding.vouchersSrl.setOnRefreshListener { loadVouchers() }
        viewBinding.addFabButton.setOnClickListener {
            AddVouchersBottomSheetDialogFragment.newInstance()
                .show(childFragmentManager, AddVouchersBottomSheetDialogFragment::class.java.simpleName)
        }

        observeViewModel()
        loadVouchers()
    }

    override fun onLoadingRetry(loadingLayoutId: Int) {
        loadVouchers()
    }

    private fun loadVouchers() {
        viewBinding.loadingLayout.startLoading()
        vouchersViewModel.getVouchers()
    }

    private fun observeViewModel() {
        // The observer is tied to the view lifecycle, so its callbacks reach viewBinding only
        // while the view exists.
        vouchersViewModel.vouchers.observe(viewLifecycleOwner, object : FdApiResourceObserver<VouchersData>() {
            override fun onAvailable(data: VouchersData, updating: Boolean) {
                // While updating, the list is refreshed but the loading layout is left as it is.
                if (!updating) {
                    stopLoading(null)
                }
                vouchersAdapter.setData(data.vouchers)
                // The empty text is shown for both a null and an empty voucher list.
                viewBinding.noVouchersTextView.setVisible(data.vouchers.isNullOrEmpty())
            }

            override fun onError(error: FdApiError) {
                stopLoading(error.message)
            }

            // With loading true nothing changes, so the loading state started by loadVouchers
            // stays. Otherwise the list is cleared and the empty text is shown.
            override fun onUnavailable(loading: Boolean) {
                if (!loading) {
                    stopLoading(null)
                    vouchersAdapter.setData(null)
                    viewBinding.noVouchersTextView.setVisible(true)
                }
            }
        })
    }

    private fun stopLoading(error: String?) {
        // A non-null message goes to the layout's error form, and null uses the plain stop.
        if (error != null) viewBinding.loadingLayout.stopLoading(error) else viewBinding.loadingLayout.stopLoading()
        viewBinding.vouchersSrl.isRefreshing = false
    }
}
