/*
 * A bottom sheet that lists order filters and reports which one the user picks. newInstance puts
 * the filters and an optional title key into the arguments. onViewCreated reads them back to build
 * the title and the list. A tap on an unselected filter sends its value to
 * onFilterSelectedListener and then closes the sheet. A tap on the selected filter only closes it.
 */
package com.cymerio.android.section.account.dressingroomwallet.filters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import com.cymerio.android.R
import com.cymerio.android.ViewBindingBottomSheetDialogFragment
import com.cymerio.android.content.DataManager
import com.cymerio.android.databinding.DressingRoomWalletOrdersFiltersDialogFragmentBinding
import com.cymerio.android.repositories.dressingroom.data.DressingRoomOrderFilter

class DressingRoomWalletOrdersFiltersBottomSheetDialog : ViewBindingBottomSheetDialogFragment<DressingRoomWalletOrdersFiltersDialogFragmentBinding>() {

    interface OnFilterSelectedListener {
        fun onFilterSelected(filterValue: DressingRoomOrderFilter.FilterValue?)
        fun onFilterReSelected()
    }

    override fun isShowFull() = false

    /**
     * Set by the caller after newInstance. If it is null, a selection still closes the sheet but
     * nobody is told.
     */
    var onFilterSelectedListener: OnFilterSelectedListener? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DressingRoomWalletOrdersFiltersDialogFragmentBinding
        = DressingRoomWalletOrdersFiltersDialogFragmentBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateTitle()
        setupRecyclerView()

    }

    private fun setupRecyclerView() {
        // The key must match the one written in newInstance. If the argument is missing or of
        // another type, the cast throws.
        val listOfFilters = requireArguments().getSerializable("argFilters") as ArrayList<DressingRoomOrderFilter>
        viewBinding.rvDressingRoomOrdersFilters.layoutManager = LinearLayoutManager(requireContext())
        // This wrapper sits between the rows and the outside listener, so that every tap ends with
        // dismiss.
        val adapter = DressingRoomWalletOrdersFiltersAdapter(listOfFilters,
            object : OnFilterSelectedListener {
                override fun onFilterSelected(filterValue: DressingRoomOrderFilter.FilterValue?) {
                    onFilterSelectedListener?.onFilterSelected(filterValue)
                    dismiss()
                }

                // Reselecting the current filter notifies nobody, so the caller sees no change.
                override fun onFilterReSelected() {
                    dismiss()
                }
            }
        )
        viewBinding.rvDressingRoomOrdersFilters.adapter = adapter
    }

    private fun updateTitle() {
        // -1 is the value meaning no key was given, so the title keeps whatever the layout sets.
        val titleSuffixKey = requireArguments().getInt("argTitleSuffixKey", -1)
        if (titleSuffixKey == -1) return // key not provided

        // The suffix is lowercased and joined with a space, so localized "Orders" and "Pending"
        // give "Orders pending".
        val title = DataManager.getInstance().getLocalization(R.string.Drw_Orders_Title) + " " +
                DataManager.getInstance().getLocalization(titleSuffixKey).lowercase()
        viewBinding.titleTv.text = title
    }

    companion object {
        /**
         * static builder
         */
        fun newInstance(listOfFilters: ArrayList<DressingRoomOrderFilter>, @StringRes titleSuffixKey: Int): DressingRoomWalletOrdersFiltersBottomSheetDialog {
            val fragment = DressingRoomWalletOrdersFiltersBottomSheetDialog()

            // parameters
            val args = Bundle()
            // The list travels as a Serializable, so each DressingRoomOrderFilter it holds must be
            // serializable for the arguments to survive state saving.
            args.putSerializable("argFilters", listOfFilters)
            args.putInt("argTitleSuffixKey", titleSuffixKey)
            fragment.arguments = args

            return fragment
        }
    }
}
