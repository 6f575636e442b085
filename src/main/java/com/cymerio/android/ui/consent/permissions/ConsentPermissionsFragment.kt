/*
 * Shows the tracking permissions list and a save button, both driven by the view model's UiState.
 * Row toggles go to toggleTrackingPermission and the save button goes to saveTrackingPermissions.
 * The fragment never changes the list itself; it only renders what the view model emits. Once a
 * state reports that consent is handled, the fragment tells the host listener.
 * checkFragmentListenerImplementation must have set that listener by casting the host.
 */
package com.cymerio.android.ui.consent.permissions

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.cymerio.android.R
import com.cymerio.android.databinding.ConsentFragmentPermissionsBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ConsentPermissionsFragment : Hilt_ConsentPermissionsFragment() {
    private lateinit var viewBinding: ConsentFragmentPermissionsBinding
    private val viewModel: ConsentPermissionsViewModel by viewModels()
    private lateinit var fragmentListener: ConsentPermissionsFragmentListener


    interface ConsentPermissionsFragmentListener {
        fun onConsentPermissionsUserActionCompleted()
    }

    override fun checkFragmentListenerImplementation() {
        // Throws ClassCastException if the host does not implement the listener interface.
        this.fragmentListener = getFragmentListener() as ConsentPermissionsFragmentListener
    }

    override fun onGetFragmentLayoutId(): Int {
        return R.layout.consent_fragment_permissions
    }

    override fun onGetActionBarTitle(): String {
        return getString(R.string.consent_permissions_title)
    }

    override fun onGetActionBarFlags(): Int {
        return 1
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection waits for STARTED, which comes after onViewCreated returns, so viewBinding is
        // set before renderState first runs. Collection also stops below STARTED and restarts when
        // the view returns to it.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.consentPermissionsUiState.collect { renderState(it) }
            }
        }
        viewBinding = ConsentFragmentPermissionsBinding.bind(requireContentRoot()).also {
            with(it.permissionsRecyclerView) {
                layoutManager = LinearLayoutManager(context)
                adapter = ConsentPermissionsAdapter {
                    viewModel.toggleTrackingPermission(it)
                }
                // Turns off change animations, so a toggled row redraws in place when a new list
                // arrives.
                itemAnimator = null
                addItemDecoration(
                    DividerItemDecoration(
                        context, DividerItemDecoration.VERTICAL
                    )
                )
            }
            it.savePreferences.setOnClickListener {
               viewModel.saveTrackingPermissions()
            }
        }
    }

    private fun renderState(uiState: ConsentPermissionsUiState) {
        (viewBinding.permissionsRecyclerView.adapter as? ConsentPermissionsAdapter)?.submitList(uiState.trackingPermissions)
        viewBinding.savePreferences.isEnabled = uiState.areChangesAvailable
        // This fires on every rendered state where the flag is true, including a state
        // re-collected after a restart.
        if (uiState.isConsentHandled) {
            fragmentListener.onConsentPermissionsUserActionCompleted()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): ConsentPermissionsFragment {
            return ConsentPermissionsFragment()
        }
    }
}
