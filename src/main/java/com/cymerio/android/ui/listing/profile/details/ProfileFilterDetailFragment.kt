/*
 * Reads the profile id and the main-action flag from arguments, wires the back and edit icons, and
 * collects the view model's UI state while the view is STARTED. Each state sets the loading
 * layout. Once a profile element is present, it starts a one-time widget load, shows the name and
 * diffs the filter list. Every way out of this screen leaves as a fragment result, and the edit
 * results carry the profile id, so the fragment never moves to another screen itself.
 */
package com.cymerio.android.ui.listing.profile.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import com.cymerio.android.databinding.ItemProfileFilterDetailKeysBinding
import com.cymerio.android.databinding.ProfileFilterDetailFragmentBinding
import com.cymerio.android.repositories.listing.data.filters.PLFilter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * One profile: its name and its filters. A filter row opens that filter's panel in edit mode and
 * the edit icon opens the profile's create/edit screen, both through results that
 * ProfileFilterRootFragment handles.
 */
@AndroidEntryPoint
class ProfileFilterDetailFragment : Hilt_ProfileFilterDetailFragment<ProfileFilterDetailFragmentBinding>() {

    companion object {
        /**
         * Argument keys: newInstance writes them, and getProfileId and isMainActionSetCurrent read
         * them back.
         */
        const val PROFILE_ID = "profile_id"
        /**
         * Also used as the key inside the edit-profile result, so the receiver reads the flag
         * under the same name.
         */
        const val MAIN_ACTION_SET_CURRENT = "main_action_set_current"

        fun newInstance(profileId: Long, isMainActionSetCurrent: Boolean): ProfileFilterDetailFragment {
            return ProfileFilterDetailFragment().apply {
                arguments = Bundle().apply {
                    putLong(PROFILE_ID, profileId)
                    putBoolean(MAIN_ACTION_SET_CURRENT, isMainActionSetCurrent)
                }
            }
        }
    }

    private val viewModel: ProfileFilterDetailViewModel by viewModels()

    /**
     * Belongs to the fragment instance, not the view, and is not saved in state. A view rebuilt on
     * the same instance, after a return from the back stack for example, skips the load; a newly
     * created fragment loads again.
     */
    private var filterWidgetsLoaded = false

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ProfileFilterDetailFragmentBinding
        get() = ProfileFilterDetailFragmentBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.backImageView.setOnClickListener {
            // The bundle is empty: the result key alone asks to go back.
            setFragmentResult("request_key_go_back", Bundle())
        }
        viewBinding.editImageView.setOnClickListener {
            setFragmentResult("request_key_edit_profile", Bundle().apply {
                putLong("result_key_profile_id", getProfileId())
                putBoolean(MAIN_ACTION_SET_CURRENT, isMainActionSetCurrent())
            })
        }

        with(viewBinding.filterKeysRecyclerView) {
            // The flag is read once here and handed to every row holder the adapter creates.
            adapter = ProfileFilterDetailAdapter(::onFilterClick, isMainActionSetCurrent())
            layoutManager = LinearLayoutManager(requireContext())
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { render(it) }
            }
        }
    }

    private fun render(uiState: ProfileFilterDetailUiState) {
        // Loading is applied before the null check below, so the loader stops even when the state
        // holds no profile.
        if (uiState.isLoading) {
            viewBinding.profileFilterDetailsLoadingLayout.startLoading()
        } else {
            viewBinding.profileFilterDetailsLoadingLayout.stopLoading()
        }
        // With no profile element nothing else changes: the list keeps its earlier rows and the
        // widget load waits.
        val profileFilterElement = uiState.profileFilterElement ?: return

        // Favourite-brand widgets are fetched once per view for the shown profile.
        if (!filterWidgetsLoaded) {
            filterWidgetsLoaded = true
            // Runs with the first non-null element only; later states with a different element
            // start no new load.
            viewModel.loadFilterWidgets(profileFilterElement)
        }

        // A null filters list shows as an empty list.
        viewBinding.profileDetailNameTextView.text = profileFilterElement.profileName
        (viewBinding.filterKeysRecyclerView.adapter as? ProfileFilterDetailAdapter)
            ?.submitList(profileFilterElement.filters.orEmpty())
    }

    private fun onFilterClick(filter: PLFilter) {
        // Opening a filter from this screen always sets edit mode to true.
        setFragmentResult("request_key_edit_filter", Bundle().apply {
            putLong("result_key_profile_id", getProfileId())
            putString("result_key_filter_key", filter.filterKey)
            putInt("result_key_filter_display_type", filter.displayType)
            putBoolean("result_key_is_edit_mode", true)
        })
    }

    /**
     * Without arguments the id is 0L; getLong also gives 0 when the key is absent.
     */
    private fun getProfileId(): Long = arguments?.getLong(PROFILE_ID) ?: 0L

    /**
     * Null arguments and an absent key both give false.
     */
    private fun isMainActionSetCurrent(): Boolean = arguments?.getBoolean(MAIN_ACTION_SET_CURRENT) == true

    private class ProfileFilterDetailAdapter(
        private val onItemClick: (PLFilter) -> Unit,
        private val isMainActionSetCurrent: Boolean
    ) : ListAdapter<PLFilter, ProfileFilterDetailViewHolder>(object : DiffUtil.ItemCallback<PLFilter>() {
        /**
         * Rows are matched by filter key; equals decides whether a matched row is rebound.
         */
        override fun areItemsTheSame(oldItem: PLFilter, newItem: PLFilter): Boolean =
            oldItem.filterKey == newItem.filterKey

        override fun areContentsTheSame(oldItem: PLFilter, newItem: PLFilter): Boolean =
            oldItem == newItem
    }) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileFilterDetailViewHolder =
            ProfileFilterDetailViewHolder(
                ItemProfileFilterDetailKeysBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                onItemClick,
                isMainActionSetCurrent
            )

        override fun onBindViewHolder(holder: ProfileFilterDetailViewHolder, position: Int) {
            holder.bind(getItem(position))
        }
    }
}
