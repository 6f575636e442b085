/*
 * Shows a bottom sheet that lists PtlElement options and returns the chosen one to the caller
 * through the fragment result API. newInstance stores the current id in the arguments.
 * onViewCreated passes that id to the adapter and submits the view model's element list once. A
 * selection from the adapter is posted as a result, and then the sheet closes.
 */
package com.cymerio.android.ui.listing.profile.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.cymerio.android.databinding.ProfileFilterSelectPtlBottomSheetFragmentBinding
import com.cymerio.android.repositories.listing.data.profile.PtlElement
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SelectPtlBottomSheetFragment :
    Hilt_SelectPtlBottomSheetFragment<ProfileFilterSelectPtlBottomSheetFragmentBinding>(),
    ProfileFilterPtlElementsAdapter.OnProfileFilterPtlAdapterListener {

    /**
     * The owner lambda returns this fragment, so the view model lives only as long as this sheet.
     */
    private val viewModel by viewModels<ProfileFilterPtlViewModel>({ this })

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ProfileFilterSelectPtlBottomSheetFragmentBinding =
        ProfileFilterSelectPtlBottomSheetFragmentBinding::inflate

    override fun isSkipCollapsed(): Boolean = true

    override fun forceRoundedCornersWhenExpanded(): Boolean = true

    companion object{
        const val CURRENT_PTL_ID = "current_ptl_id"

        fun newInstance(currentPtlId: Long) = SelectPtlBottomSheetFragment().apply {
            arguments = Bundle().apply {
                putLong(CURRENT_PTL_ID, currentPtlId)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.ptlRecyclerView.apply {
            // If arguments are null, no adapter is set, and the safe cast below skips submitting
            // the list.
            adapter = arguments?.getLong(CURRENT_PTL_ID)?.let { ProfileFilterPtlElementsAdapter(
                this@SelectPtlBottomSheetFragment,
                it
            ) }
            layoutManager = LinearLayoutManager(context)
        }

        (viewBinding.ptlRecyclerView.adapter as? ProfileFilterPtlElementsAdapter)?.submitList(viewModel.ptlElements.value)
    }

    override fun onPtlSelected(ptlElement: PtlElement) {
        // A listener must be registered under these exact request and bundle keys to receive the
        // element.
        setFragmentResult(
            "request_ptl_element",
            Bundle().apply { putSerializable("result_ptl_element", ptlElement) }
        )
        dismiss()
    }
}
