/*
 * Drives the tracking consent main screen. Accept all and decline all go to ConsentMainViewModel,
 * view details goes straight to the host, and the close button follows the configured skip
 * behaviour. The host learns that the user has finished through onConsentMainUserActionCompleted:
 * either directly from the skip button, or whenever the view model's consentHandled flow emits
 * true while the view is STARTED. An optional step count in the arguments drives the progress bar.
 */
package com.cymerio.android.ui.consent.main

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cymerio.android.R
import com.cymerio.android.databinding.ConsentFragmentMainBinding
import com.cymerio.android.repositories.consent.config.TrackingConsentConfigHelper
import com.cymerio.android.utils.extensions.gone
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ConsentMainFragment : Hilt_ConsentMainFragment() {
    /**
     * Set in checkFragmentListenerImplementation; the cast there throws if the listener obtained
     * is not a ConsentMainFragmentListener.
     */
    private lateinit var fragmentListener: ConsentMainFragmentListener
    private lateinit var viewBinding: ConsentFragmentMainBinding
    private val viewModel: ConsentMainViewModel by viewModels()

    interface ConsentMainFragmentListener {
        fun onConsentMainViewDetails()
        fun onConsentMainUserActionCompleted()
    }

    override fun onGetActionBarMode(): Int {
        return 0
    }

    override fun checkFragmentListenerImplementation() {
        this.fragmentListener = getFragmentListener() as ConsentMainFragmentListener
    }

    override fun onGetFragmentLayoutId(): Int {
        return R.layout.consent_fragment_main
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = ConsentFragmentMainBinding.bind(requireContentRoot())

        // Same step indicator as the notification onboarding screen.
        val numberOfSteps = arguments?.getInt(ARG_SCREEN_NUMBERS, -1) ?: -1
        if (numberOfSteps <= 0) {
            viewBinding.progressBar.visibility = View.GONE
        } else {
            viewBinding.progressBar.visibility = View.VISIBLE
            viewBinding.progressBar.max = 100
            viewBinding.progressBar.progress = 100 / numberOfSteps
        }

        viewBinding.acceptAllButton.setOnClickListener { viewModel.acceptAllTrackingPermissions() }
        viewBinding.declineAllButton.setOnClickListener { viewModel.declineAllTrackingPermissions() }
        viewBinding.viewDetailsButton.setOnClickListener { fragmentListener.onConsentMainViewDetails() }

        // The close button follows the configured skip behaviour.
        when (TrackingConsentConfigHelper.getSkipBehaviour()) {
            TrackingConsentConfigHelper.SkipBehaviour.HIDDEN -> viewBinding.closeButton.gone()
            TrackingConsentConfigHelper.SkipBehaviour.ACCEPT_ALL ->
                viewBinding.closeButton.setOnClickListener { viewModel.acceptAllTrackingPermissions() }
            TrackingConsentConfigHelper.SkipBehaviour.SKIP ->
                viewBinding.closeButton.setOnClickListener { fragmentListener.onConsentMainUserActionCompleted() }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // False values are ignored; each true value reports completion again, including a
                // value collected again after the view returns to STARTED.
                viewModel.consentHandled.collect { handled ->
                    if (handled) {
                        fragmentListener.onConsentMainUserActionCompleted()
                    }
                }
            }
        }
    }

    companion object {
        private const val ARG_SCREEN_NUMBERS = "arg_screen_numbers"

        @JvmStatic
        fun newInstance(): ConsentMainFragment {
            return ConsentMainFragment()
        }

        @JvmStatic
        fun newInstance(allScreenNumbers: Int): ConsentMainFragment {
            val fragment = ConsentMainFragment()
            val args = Bundle()
            args.putInt(ARG_SCREEN_NUMBERS, allScreenNumbers)
            fragment.arguments = args
            return fragment
        }
    }
}
