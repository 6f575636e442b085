/*
 * Shows the user's saved profile filters as a list and turns user actions into fragment results
 * for a host to route. A single boolean argument switches between two looks: a selector-dialog
 * style with inset rows, a back arrow and an image add button, and a flow/preview style with a
 * centred title and a text add button. While the fragment is started, UI state from the view model
 * is collected and rendered as a loading indicator, an empty message or the list, delete feedback,
 * and a close request after set-current completes. Row callbacks either emit results directly
 * (edit, details) or go to the view model (delete, set current), whose outcome returns through the
 * state.
 */
package com.cymerio.android.ui.listing.profile.list

import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.R
import com.cymerio.android.ThemeManager
import com.cymerio.android.content.DataManager
import com.cymerio.android.databinding.ProfileFilterListFragmentBinding
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.firebase.analytics.ga4.FdFirebaseAnalyticsGa4
import com.cymerio.android.repositories.listing.data.profile.ProfileFilterElement
import com.cymerio.android.ui.listing.profile.ProfileFilterUtils
import com.cymerio.android.utils.extensions.setVisible
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ProfileFilterListFragment : Hilt_ProfileFilterListFragment<ProfileFilterListFragmentBinding>(),
	ProfileFilterListAdapter.OnProfileFilterAdapterListener {
	private val viewModel: ProfileFilterListViewModel by viewModels()
	override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ProfileFilterListFragmentBinding
		get() = ProfileFilterListFragmentBinding::inflate

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The coroutine ends with the view lifecycle, while collection restarts each time the
		// fragment reaches STARTED and is cancelled when it drops below it.
		viewLifecycleOwner.lifecycleScope.launch {
			// Repeats on the fragment's own lifecycle
			this@ProfileFilterListFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
				viewModel.uiState.collect { uiState ->
					renderUiState(uiState)
				}
			}
		}

		// region Selector dialog style
		if (!isMainActionSetCurrent()) {
			// Selector style is used when the argument is false or absent; the title gets right
			// padding only, keeping it off the trailing edge.
			viewBinding.profileFilterTitleTextView.setPadding(
				0, 0,
				resources.getDimension(R.dimen.space_xl).toInt(), 0
			)
			viewBinding.actionbarProfile.elevation = resources.getDimension(R.dimen.one_dp)
			viewBinding.profileFilterTitleTextView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
			viewBinding.addProfileFilterContainer.setBackgroundColor(
				ContextCompat.getColor(
					requireContext(),
					R.color.fd_background_color
				)
			)
			viewBinding.profileFilterEmptyListTextView.setBackgroundColor(
				ContextCompat.getColor(
					requireContext(),
					R.color.fd_background_color
				)
			)
			viewBinding.addNewProfileButton.setVisible(false)
			viewBinding.addNewProfileImageView.setVisible(true)
			viewBinding.profileFilterRecyclerView.setBackgroundColor(
				ContextCompat.getColor(
					view.context,
					R.color.fd_background_color
				)
			)
		}
		// endregion

		// region Flow mode, Profile Preview mode
		else {
			viewBinding.addNewProfileButton.setVisible(true)
			viewBinding.addNewProfileImageView.setVisible(false)
			viewBinding.profileFilterTitleTextView.gravity = Gravity.CENTER
			TextViewCompat.setTextAppearance(
				viewBinding.profileFilterTitleTextView,
				R.style.Text_Headline04_Type_8
			)
			// In dark mode no colours are set here, so the list and action bar keep their layout
			// backgrounds.
			if (ThemeManager.isLightModeOn()) {
				viewBinding.profileFilterRecyclerView.setBackgroundColor(
					ContextCompat.getColor(
						view.context,
						R.color.fd_background_color
					)
				)
				viewBinding.actionbarProfile.setBackgroundColor(
					ContextCompat.getColor(
						view.context,
						R.color.fd_action_bar_background_color
					)
				)
			}
		}
		// endregion
		viewBinding.backImageView.apply {
			// The back arrow shows only in selector style, and tapping it sends an empty "go back"
			// result for the host to handle.
			setVisible(!isMainActionSetCurrent())
			setOnClickListener {
				setFragmentResult("request_key_go_back", Bundle())
			}
		}

		viewBinding.addNewProfileButton.setOnClickListener {
			showCreateProfileOrResult()
		}

		viewBinding.addNewProfileImageView.setOnClickListener {
			showCreateProfileOrResult()
		}

		viewBinding.profileFilterRecyclerView.apply {
			// The adapter gets the same mode flag and this fragment as its listener, so row
			// actions come back through the onPFAction methods below.
			adapter = ProfileFilterListAdapter(
				isMainActionSetCurrent(), this@ProfileFilterListFragment
			)
			layoutManager = LinearLayoutManager(this.context)
			addItemDecoration(object : RecyclerView.ItemDecoration() {
				override fun getItemOffsets(
					outRect: Rect,
					childView: View,
					parent: RecyclerView,
					state: RecyclerView.State
				) { // Inset every item in selector dialog style
					// In selector style every item gets a space_l inset on its left, right and
					// top, with none at the bottom, so one inset separates consecutive rows. In
					// flow mode rows get no offsets.
					if (!isMainActionSetCurrent()) {
						val topSpacing = resources.getDimensionPixelSize(R.dimen.space_l)
						outRect.left = topSpacing
						outRect.right = topSpacing
						outRect.top = topSpacing
					}
				}
			})
		}
	}

	/**
	 * The analytics step is sent before the limit check, so an attempt is logged even when the
	 * limit blocks it. Otherwise the host is asked to open profile editing, with the current mode
	 * passed along.
	 */
	private fun showCreateProfileOrResult() {
		// Add log
		FdFirebaseAnalyticsGa4.sendProfileCreateStep(
			FdAppAnalytics.MyProfileCreateFlowStep.STEP_1_1,
			ProfileFilterUtils.getProfileFilterTrackingEventTouchPointType(this@ProfileFilterListFragment)
		)
		if (viewModel.isMaxProfilesCountReached()) {
			showMessage(DataManager.getInstance().getLocalization(R.string.profile_filter_limit_reached))
			return
		}

		// User adds new profile
		val result = Bundle()
		result.putBoolean(MAIN_ACTION_SET_CURRENT, isMainActionSetCurrent())
		setFragmentResult("request_key_edit_profile", result)
	}

	/**
	 * Runs on every emitted state. An empty list shows the empty message and hides the list, even
	 * while loading is still in progress.
	 */
	private fun renderUiState(uiState: ProfileFilterListUiState) {
		// region Loading
		if (uiState.profileFilterData.isLoading)
			viewBinding.profileListLoadingLayout.startLoading()
		else
			viewBinding.profileListLoadingLayout.stopLoading()
		// endregion

		// region Data
		// region Empty message
		viewBinding.profileFilterEmptyListTextView.setVisible(uiState.profileFilterData.profileFilterElementList.isEmpty())
		// endregion

		// region Profiles
		viewBinding.profileFilterRecyclerView.setVisible(uiState.profileFilterData.profileFilterElementList.isNotEmpty())
		(viewBinding.profileFilterRecyclerView.adapter as? ProfileFilterListAdapter)
			?.submitList(uiState.profileFilterData.profileFilterElementList)
		// endregion

		// endregion

		// region Delete profile result
		handleDeleteProfileResult(uiState)
		// endregion
		if (uiState.isSetCurrentDone) {
			// The view model is told the set-current was handled before the host is asked to close
			// the flow.
			viewModel.onSetCurrentProfileHandled()
			setFragmentResult("request_key_close_flow", Bundle())
		}
	}

	/**
	 * An error message takes priority over success. If neither is set, nothing is shown and the
	 * result is not acknowledged, so it is checked again on the next render.
	 */
	private fun handleDeleteProfileResult(uiState: ProfileFilterListUiState) {
		val deleteProfileResult = uiState.deleteProfileResult
		if (deleteProfileResult != null) {
			if (deleteProfileResult.errorMessage != null) {
				showMessage(deleteProfileResult.errorMessage)
				viewModel.onDeleteProfileFilterHandled()
			} else if (deleteProfileResult.isSuccessfullyDeleted) {
				showMessage(
					DataManager.getInstance()
						.getLocalization(R.string.profile_filter_deleted)
				)
				viewModel.onDeleteProfileFilterHandled()
			}
		}
	}

	/**
	 * Only the request is made here; the outcome arrives later as deleteProfileResult and is
	 * handled in handleDeleteProfileResult.
	 */
	override fun onPFActionDelete(profile: ProfileFilterElement) {
		// Add log
		FdFirebaseAnalyticsGa4.sendProfileDeleteEvent(
			ProfileFilterUtils.getProfileFilterTrackingEventTouchPointType(this@ProfileFilterListFragment),
			profile.profileId
		)
		viewModel.deleteProfile(profile)
	}

	/**
	 * This sends the same result as onPFActionViewDetails; only the details path also logs an
	 * analytics step.
	 */
	override fun onPFActionEdit(profile: ProfileFilterElement) {
		// User edits profile
		val result = Bundle()
		result.putLong("result_key_profile_id", profile.profileId)
		result.putBoolean(MAIN_ACTION_SET_CURRENT, isMainActionSetCurrent())
		setFragmentResult("request_key_profile_details", result)
	}

	override fun onPFActionSetCurrent(profile: ProfileFilterElement) {
		// No result is emitted here; the flow closes once the state reports isSetCurrentDone.
		viewModel.setCurrentProfile(profile)
	}

	override fun onPFActionViewDetails(profile: ProfileFilterElement) {
		// Add log
		FdFirebaseAnalyticsGa4.sendProfileUpdateStep(
			FdAppAnalytics.MyProfileUpdateFlowStep.STEP_0,
			ProfileFilterUtils.getProfileFilterTrackingEventTouchPointType(
				this@ProfileFilterListFragment
			),
			profile.profileId
		)
		// User edits profile
		val result = Bundle()
		result.putLong("result_key_profile_id", profile.profileId)
		result.putBoolean(MAIN_ACTION_SET_CURRENT, isMainActionSetCurrent())
		setFragmentResult("request_key_profile_details", result)
	}

	private fun isMainActionSetCurrent(): Boolean {
		// Missing arguments or a missing key both give false, which selects the selector-dialog
		// style.
		return arguments?.getBoolean(MAIN_ACTION_SET_CURRENT) == true
	}

	companion object {
		const val MAIN_ACTION_SET_CURRENT = "main_action_set_current"

		/**
		 * The flag is stored in the arguments, so the mode is read back from them on every call to
		 * isMainActionSetCurrent.
		 */
		fun newInstance(isMainActionSetCurrent: Boolean) = ProfileFilterListFragment().apply {
			arguments = Bundle().apply {
				putBoolean(MAIN_ACTION_SET_CURRENT, isMainActionSetCurrent)
			}
		}
	}
}
